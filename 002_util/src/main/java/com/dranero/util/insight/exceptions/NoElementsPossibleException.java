package com.dranero.util.insight.exceptions;

/**
 * Exception class for problems with commands that didn't reference or return elements.
 */
public abstract class NoElementsPossibleException extends Exception {

  /**
   * Creates a new instance of this class with the given message.
   * 
   * @param message The message to use for the exception.
   */
  public NoElementsPossibleException(String message) {
    // The class is abstract, so only subclasses can be thrown. The message is passed on unchanged.
    super(message);
  }
}
