package com.dranero.util.insight.exceptions;

/**
 * <p>Exception thrown when it seems impossible to calculate possible Elements without changing the current context.</p>
 * @see com.dranero.util.insight.interfaces.PossibleElementsCalculatorI
 */
public abstract class ContextInsufficientException extends Exception {
	
	/**
	 * Constructor.
	 */
    public ContextInsufficientException(String message) {
        // Abstract, so only a concrete subclass can be thrown; the message is passed through
        // unchanged.
        super(message); 
    }
}
