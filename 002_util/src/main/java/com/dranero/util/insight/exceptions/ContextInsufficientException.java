package com.dranero.util.insight.exceptions;

/**
 * Exception class to indicate that the context doesn't contain enough information to do what it
 * should be done.
 */
public abstract class ContextInsufficientException extends Exception {

  /**
   * Creates a new instance of this class with the given message.
   *
   * @param message The message to use for the exception.
   */
  public ContextInsufficientException(String message) {
    // The class is abstract, so only subclasses can be thrown. The message is passed on unchanged.
    super(message);
  }
}
