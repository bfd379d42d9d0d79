/*
 * Base node of the schema model: holds the name, type and ref strings, the usage, the node type
 * and the DOM attribute map of a schema element. Components are numbered 0 for name, 1 for type
 * and 2 for ref, and the prefix, unqualified-part, namespace and lookup methods share that
 * numbering. Namespace resolution goes through the NodeLocationData, so that must be set first.
 * setUsage with reference moves the ref or type value into the name, so later lookups see the
 * referenced name.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.GlobalSchemaModel;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PlainNode  {

/**
 * Before getting/setting any values, setLocationData(NodeLocationData locationData) must be called
 * else NullPointerExceptions will occur
 *
 */

    // note: all getXXX()-methods in this class return qualified names, if these are existing already
    // if only unqualified names are needed, call getUnqualifiedPartName() instead


    private NodeLocationData locationData;
    private String name=null;
    private String ref=null;
    private String usage=null;
    private String nodeType="";
    private String type=null;
    protected NamedNodeMap allAttributes;



    public PlainNode() {
    }

    /**
     * Reads name, type and ref from the DOM attributes; each one stays null when its attribute is
     * missing.
     */
    public PlainNode(String type,Node node,NodeLocationData locationData) {
        nodeType=type;
        this.locationData=locationData;
        allAttributes=node.getAttributes();

        setName(node);
        setType( getType( node ));
        setRef(node);
    }

    /**
     * Builds a node from a type and a name alone, with no DOM attributes and no location data, so
     * schema attribute lookups return null and namespace lookups need setLocationData first.
     */
    public PlainNode(String type,String name){
          nodeType=type;
          this.name=name;
    }


    private void setRef(Node node) {
        Node nodeItem=allAttributes.getNamedItem("ref");
        if (nodeItem != null) ref=nodeItem.getNodeValue();
    }

    public void setType(String ptype) {
        type=ptype;
    }

    public String getType() {
        return type;
    }

    public String getNameAsItIs() {
        return name;
    }


    private String getType(Node node) {
        Node nodeItem=allAttributes.getNamedItem("type");
        if (nodeItem != null) return nodeItem.getNodeValue();
        else return null;
    }


    public String getRef() {
        return ref;
    }

    public void setRef(String pref) {
        ref=pref;
    }

    public String getUnqualifiedPartName() {
        return getUnqualifiedPartName(0);
    }


    /**
     * Strips any prefix from the chosen component: "xs:string" gives "string" and an unprefixed
     * value comes back unchanged. A null component, or an index outside 0 to 2, gives null.
     */
    public String getUnqualifiedPartName(int component){
        switch (component) {
            case 0:return getUnqualifiedName(name);
            case 1:return getUnqualifiedName(type);
            case 2:return getUnqualifiedName(ref);
            default: return null;
        }
    }



    public String getPrefix() {
        return getPrefix(0);
    }


     public String getPrefix(int component) {
         switch(component){
            case 0: return getPrefix(name);
            case 1: return getPrefix(type);
            case 2: return getPrefix(ref);
            default: return null;
        }
     }


     /**
      * Returns the text before the first colon, so "tns:a:b" yields "tns"; returns null when the
      * value is null or has no colon.
      */
     private String getPrefix(String name) {
        int colPos;
        if (name == null) return null;
        colPos=name.indexOf(':');
        if (colPos > -1 )  return name.substring(0,colPos);
        else return null; // name is not qualified
     }



    public String getNameSpaceName() {
        return getNameSpaceName(0);
    }

    /**
     * Resolves the component's prefix, which is null for an unprefixed value, against the node
     * type from getNodeType(component).
     */
    private String getNameSpaceName(int component){
        String prefix=getPrefix(component);
        return  locationData.getNamespaceByPrefix(prefix, getNodeType(component));
    }

    public String getNameSpaceName(String prefix) {
        return locationData.getNamespaceByPrefix(prefix, getNodeType(0));
    }



    public String getNodeType() {
        return nodeType;
    }

    /**
     * A type reference (component 1) is looked up as complexType, while name and ref use the
     * node's own type.
     */
    public String getNodeType(int component) {
        switch(component){
            case 0:return getNodeType();
            case 1:return "complexType";
            case 2:return getNodeType();
            default:return null ;
        }
    }

    public void setLocationData(NodeLocationData locationData) {
        this.locationData=locationData;
    }

    protected NodeLocationData getLocationData() {
        return locationData;
    }

    public void setName(String pname) {
        name=pname;
    }

    public void setName(Node node) {
        Node nodeItem=allAttributes.getNamedItem("name");
        if (nodeItem != null) name=nodeItem.getNodeValue();
    }




       /**
        * Picks the lookup type the way getNodeType(component) does, then asks the global model for
        * the node with that type, the component's namespace and its unqualified part. An index
        * outside 0 to 2 passes a null type and a null name.
        */
       public NodeWithAttributes locateReferencedTagNode(GlobalSchemaModel globalModel,int component ,boolean necessarilyExisting) {
            NodeWithAttributes referencingNode=null;
            String localNodeType=null;
            switch (component)
            {
                case 0:localNodeType=nodeType;
                                break;
                case 1:localNodeType="complexType";
                                break;
                case 2:localNodeType=nodeType;
                                break;
                default:break;
            }
            referencingNode= globalModel.locateReferencedTagNode(localNodeType,getNameSpaceName(component),
                                                                getUnqualifiedPartName(component), necessarilyExisting);
            return referencingNode;
        }

    public void setUsage(String usage) {
        // usage is strongly linked with context, so don't override a definition with a reference
        if (   (usage.equals("reference")) && (this.usage != null) && (this.usage.equals("definition") ) )
            return;
        this.usage=usage;
        // A complexType node moves its type into the name and clears the type. An element, group
        // or attribute-prefixed node with a ref does the same with the ref, for example ref
        // "tns:item" becomes name "tns:item" and ref becomes null.
        if (usage.equals("reference")) { // copy everything from ref to name(!)
            if ((nodeType==("complexType")) && (getType() != null)) {
                name=getType();
                setType(null);
            }
            else  if (((nodeType==("element")) || (nodeType==("group")) ||
                         (nodeType.startsWith("attribute"))) && (getRef() != null)) {
                name=getRef();
                setRef((String) null);
            }
        }
    }


    /**
     * Reads the raw DOM attribute by its exact name; returns null when the node has no DOM
     * attributes or the attribute is missing.
     */
    public  String getSchemaAttributeValueByName(String name) {
        if (allAttributes == null) return null;  // node without attributes
        Node node=allAttributes.getNamedItem(name);
        if (node == null) return null;
        else return node.getNodeValue();
    }



    /**
     * Returns the text after the first colon, so "a:b:c" yields "b:c".
     */
    private String getUnqualifiedName(String pName) {
        int colPos;
        if (pName == null) return null;
        colPos=pName.indexOf(':');
        if (colPos > -1 ) return pName.substring(colPos+1);
        else return pName; // name is not qualified

    }




}
