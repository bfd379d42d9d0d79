/*
 * Extends the XML reference extraction so that the XML Schema namespace always gets a reference.
 * It reuses the prefixes and location declared for that namespace when present, or falls back to a
 * bundled schema.xsd under the plugin path. modifyDom is inherited, and XmlDispatcher skips the
 * datatypes import for this subclass.
 */
package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Vector;

/**
 * Dispatcher class for Xsd document. As Xsd is an Xml part of the WWW.XMLSchema namespace no import of the
 * XMLSchema datatypes is inserted into the document.
 */

public class XsdDispatcher extends XmlDispatcher {

    public Vector getMetaDataReferences(String xmlContent) {
        Vector SchemaReferences = super.getMetaDataReferences(xmlContent);
        Vector prefixes=new Vector();
        String location=null;
        
        if(SchemaReferences!=null)    {
            for(int i=0;i<SchemaReferences.size();i++)    {
                if((((SchemaReference) SchemaReferences.elementAt(i)).getNamespaceName()).equals("http://www.w3.org/2001/XMLSchema"))    {
                    prefixes=((SchemaReference) SchemaReferences.elementAt(i)).getPrefixes();
                    location=((SchemaReference) SchemaReferences.elementAt(i)).getLocation();
                    break;
                }
            }
        }
        else    {
            SchemaReferences=new Vector();
        }
        if(location==null || location.length()<1)    {
            String absolutePath= PathManager.getAbsolutePluginPath();
            location = absolutePath+"insight\\xml\\metaSchemas\\schema.xsd";
        }
        // A new reference is always appended, even when one for the namespace was found above; it
        // copies that entry's prefixes and location.
        SchemaReferences.add(new SchemaReference("http://www.w3.org/2001/XMLSchema",prefixes,location));
        
        return SchemaReferences;
    }

}
