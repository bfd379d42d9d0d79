package com.dranero.util.core;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Implements a extension of the JDK java.lang.exception that supports
 * nesting of arbitrary depth.
 * 
 * @see Exception 
 */
public class NestedException extends Exception {

	/**
	 * Null when no inner throwable was given. It is not passed to super, so getCause() stays null
	 * unless initCause is called.
	 */
	Throwable innerException;
    
	private static final String NEX_SEPARATOR = "   ------------- Nested exception ------------------- ";

	/**
	 * Creates an instance of Exception. <br>
	 * Creates an empty instance of this class.
	 */
	public NestedException() {
		super();
	}

	/**
	 * Creates an instance of Exception. <br>
	 * Creates an instance of this class with the error message specified
	 * in the input parameter "message".
	 * 
	 * @param message The message of this exception.
	 */
	public NestedException(String message) {
		super(message);
	}

	/**
	 * Creates an instance of Exception. <br>
	 * Creates an instance of this class with the error message specified
	 * by the message of the inner exception specified in innerException.
	 * 
	 * @param innerException The inner throwable that caused this exception. 
	 */
	public NestedException(Throwable innerException) {
		// Calls getMessage on the argument, so a null innerException throws NullPointerException
		// here.
		super(innerException.getMessage());
		this.innerException = innerException;
	}

	/**
	 * Creates an instance of Exception. <br>
	 * Creates an instance of this class with the error message specified
	 * in the input parameter "message".
	 * 
	 * @param message The message of this exception.
	 * @param innerException The inner throwable that caused this exception. 
	 */
	public NestedException(String message, Throwable innerException) {
		super(message);
		this.innerException = innerException;
	}

	/**
	 * @see java.lang.Exception#getMessage() <br>
	 * If this exception has an inner exception, then the method will invoke getMessage() on the
	 * inner exception.
	 */
	public String getMessage() {
		// The inner message wins, even over an explicit message given to the two-argument
		// constructor.
		if(innerException != null) {
			return innerException.getMessage();
		} else {
			return super.getMessage();
		}
	}
	
	/**
	 * @see java.lang.Throwable#printStackTrace() <br>
	 * If this exception has an inner exception, then the method will invoke printStackTrace()
	 * on the inner exception.
	 */
	public void printStackTrace() {
		// Delegates to the PrintStream overload, so the nested trace is printed too.
		this.printStackTrace(System.err);
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintStream) <br>
	 * If this exception has an inner exception, then the method will invoke printStackTrace()
	 * on the inner exception.
	 */
	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		// Holding the stream's lock keeps the separator and the nested trace together against
		// other writers locking the same stream.
		synchronized(ps) {
			if (this.innerException != null) {
				ps.println(NestedException.NEX_SEPARATOR);
				this.innerException.printStackTrace(ps);
			}
		}
	}

	/**
	 * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter) <br>
	 * If this exception has an inner exception, then the method will invoke printStackTrace()
	 * on the inner exception.
	 */
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		synchronized(pw) {
			if (this.innerException != null) {
				pw.println(NestedException.NEX_SEPARATOR);
				this.innerException.printStackTrace(pw);
			}
		}
	}

	public Throwable getInnerException() {
		return innerException;
	}

}
