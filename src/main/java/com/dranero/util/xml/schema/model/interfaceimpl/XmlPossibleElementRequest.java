package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.MultipleContextDirectionsI;
import com.dranero.util.insight.interfaces.PossibleElementsRequestI;
import com.dranero.util.insight.interfaces.SearchTargetI;
import com.dranero.util.xml.schema.model.elements.InputWord;

/**
 * Schema specific implementation of PossibleElemetRequestI
 * 
 */
public class XmlPossibleElementRequest implements PossibleElementsRequestI {

    /** search target */
    SearchTargetI target;

    /** direction of context */
    MultipleContextDirectionsI contextDirection;

    /** word to be analysed */
    InputWord inputWord;

    /**
     * Constructor for XmlPossibleElementRequest
     * 
     * @param target target of the data client request
     * @param contextDirection context direction of the data client request
     * @param inputWord word to be analysed
     */
    public XmlPossibleElementRequest(SearchTargetI target, MultipleContextDirectionsI contextDirection, InputWord inputWord) {
        // No argument is checked, so nulls are stored and returned unchanged. Fields are
        // package-private so subclasses in this package read them directly.
        this.target = target;
        this.inputWord = inputWord;
        this.contextDirection = contextDirection;
    }

    /** {@inheritDoc} */
    public SearchTargetI getSearchTarget() {
        return target;
    }

    /** {@inheritDoc} */
    public MultipleContextDirectionsI getContextDirection() {
        return contextDirection;
    }

    /** {@inheritDoc} */
    public InputWord getInputWord() {
        return inputWord;
    }
}
