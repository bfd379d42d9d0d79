package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;

/**
 * Schema specific implementation of PossibleElemetRequestI
 * 
 */
public class XmlPossibleValuesRequest extends XmlPossibleElementRequest {

    /** attribute name for which data client requests */
    String attributeName;

    /**
     * Constructor for XmlPossibleValuesRequest
     * 
     * @param target target of the data client request
     * @param contextDirection context direction of the data client request
     * @param inputWord word to be analysed
     * @param attributeName attribute for which data client requests
     */
    public XmlPossibleValuesRequest(SearchTargetI target, MultipleContextDirectionsI contextDirection, InputWord inputWord,
            String attributeName) {
        // Target, direction and word are held by the base class. The attribute name is stored
        // unchecked and may be null.
        super(target, contextDirection, inputWord);
        this.attributeName = attributeName;
    }

    /**
     * Returns the attributeName.
     * 
     * @return Returns the attributeName.
     */
    public String getAttributeName() {
        return attributeName;
    }
}
