package com.dranero.util.insight.interfaces;

/**
 * <p>Encapsulation of a request for possible Elements.</p>
 */
public interface PossibleElementsRequestI {

	/**
	 * Queries for the search target which the returned Vector's content should belong to.
	 * @return Object representing the target for which this request represents a "Contextual Search"
	 */
    SearchTargetI getSearchTarget ();
    
    /**
     * Returns the direction holder; its getContextDirection gives the direction string, such as
     * SCANN_FORWARD.
     */
    MultipleContextDirectionsI getContextDirection ();
}
