package com.dranero.util.insight.exceptions;

/**
 * <p>Exception thrown when it seems there are no Elements which might be added to the currently
 * selected element.</p>
 * @see com.dranero.util.insight.interfaces.PossibleElementsCalculatorI
 */
public abstract class NoElementsPossibleException extends Exception {
	
	/**
	 * Constructor.
	 */
    public NoElementsPossibleException(String message) {
        // Abstract, so only a concrete subclass can be thrown; the message is passed through
        // unchanged.
        super(message); 
    }
}
