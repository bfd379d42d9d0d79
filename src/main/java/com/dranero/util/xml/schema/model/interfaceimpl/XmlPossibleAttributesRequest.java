package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;

import java.util.Vector;

/**
 * Schema specific implementation of PossibleElemetRequestI
 * 
 */
public class XmlPossibleAttributesRequest extends XmlPossibleElementRequest {

    /** the names of the already existing attributes */
    Vector attributesAlreadyExisting;

    /**
     * Constructor for XmlPossibleAttributesRequest
     * 
     * @param target target of the data client request
     * @param contextDirection context direction of the data client request
     * @param inputWord word to be analysed
     */
    public XmlPossibleAttributesRequest(SearchTargetI target, MultipleContextDirectionsI contextDirection, InputWord inputWord) {
        // This constructor leaves attributesAlreadyExisting null, so the getter returns null, not
        // an empty Vector. Callers must handle both cases.
        super(target, contextDirection, inputWord);
    }

    /**
     * Constructor for XmlPossibleAttributesRequest
     * 
     * @param target target of the data client request
     * @param contextDirection context direction of the data client request
     * @param inputWord word to be analysed
     * @param attributesAlreadyExisting the names of the already existing attributes
     */
    public XmlPossibleAttributesRequest(SearchTargetI target, MultipleContextDirectionsI contextDirection, InputWord inputWord,
            Vector attributesAlreadyExisting) {
        super(target, contextDirection, inputWord);
        // The caller's Vector is kept as given, not copied, so later changes to it show through
        // the getter.
        this.attributesAlreadyExisting = attributesAlreadyExisting;
    }

    
    /**
     * @return the names of the already existing attributes
     */
    public Vector getAttributesAlreadyExisting() {
        return attributesAlreadyExisting;
    }
}
