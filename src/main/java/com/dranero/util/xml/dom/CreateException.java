package com.dranero.util.xml.dom;

/**
 * Class CreateException is a one of the specific exceptions of the Wrapper.
 * @see java.lang.Exception
 */
public class CreateException extends Exception {
  /**
   * Gives an exception with a null message, so callers that print getMessage() must handle null.
   */
  public CreateException() {
  }

  /**
   * This is a checked exception, so callers must catch or declare it.
   */
  public CreateException(String errMessage) {
    super(errMessage);
  }
}
