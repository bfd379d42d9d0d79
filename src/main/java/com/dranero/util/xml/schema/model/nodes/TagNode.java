/*
 * Element node built on the complex type node, adding the substitution group name read from the
 * DOM and an AppInfoData that is set later.
 */
package com.dranero.util.xml.schema.model.nodes;

import com.dranero.util.xml.schema.model.appinfo.AppInfoData;

import org.w3c.dom.Node;

public class TagNode extends ComplexTypeNode {

    private String substitutionGroup=null;

    private AppInfoData appInfo=null;

    public TagNode() {
    }

    public TagNode(String type,Node node,boolean global,NodeLocationData locationData) {
        super(type,node,global,locationData);
        // An empty substitutionGroup attribute counts as missing, so the field is either null or
        // non-empty.
        substitutionGroup=getSchemaAttributeValueByName("substitutionGroup");
        if (substitutionGroup != null)
            if (substitutionGroup.length() == 0)
                substitutionGroup=null;
    }

    public TagNode(String type,Node node,String usage,boolean global,NodeLocationData locationData) {
        // Runs the full DOM constructor first, so the substitution group is read before setUsage
        // may move the ref into the name.
        this(type,node,global,locationData);
        setUsage(usage);
    }

    public TagNode(String type,String name){
          super(type,name);
    }


    public String getSubstitutionGroup() {
        return substitutionGroup;
    }


    public void setAppInfo(AppInfoData appInfo) {
        this.appInfo=appInfo;
    }

    public AppInfoData getAppInfo() {
        return appInfo;
    }


}
