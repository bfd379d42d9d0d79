package com.dranero.util.xml.schema.model.dispatchers;

import com.dranero.util.xml.schema.model.SchemaReference;
import com.dranero.util.xml.schema.model.util.PathManager;

import java.util.Vector;

/**
 * Dispatcher class for Xsl document. Xsl is an Xml derivative of the http://www.w3.org/1999/XSL/Transform namespace,
 * so a schema reference for that namespace is always added.
 * The schema references for this file are quite simple
 */

public class XslDispatcher extends XmlDispatcher {

        /**
         * Always appends a reference for the XSLT namespace. It reuses the prefixes and location
         * of a declared one if present, otherwise it has no prefixes and points to the bundled
         * schemaForXSLT.xsd under the plugin path.
         */
        public Vector getMetaDataReferences(String xmlContent) {
            Vector SchemaReferences = super.getMetaDataReferences(xmlContent);
            Vector prefixes=new Vector();
            String location=null;
            
            if(SchemaReferences!=null)    {
                for(int i=0;i<SchemaReferences.size();i++)    {
                    if((((SchemaReference) SchemaReferences.elementAt(i)).getNamespaceName()).equals("http://www.w3.org/1999/XSL/Transform"))    {
                        prefixes=((SchemaReference) SchemaReferences.elementAt(i)).getPrefixes();
                        location=((SchemaReference) SchemaReferences.elementAt(i)).getLocation();
                        break;
                    }
                }
            }
            else    {
                // A null result from the superclass becomes an empty list, so the returned Vector
                // is never null.
                SchemaReferences=new Vector();
            }
            if(location==null || location.length()<1)    {
                String absolutePath= PathManager.getAbsolutePluginPath();
                location = absolutePath+"insight\\xml\\metaSchemas\\schemaForXSLT.xsd";
            }
            SchemaReferences.add(new SchemaReference("http://www.w3.org/1999/XSL/Transform",prefixes,location));
            
            return SchemaReferences;
        }

}
