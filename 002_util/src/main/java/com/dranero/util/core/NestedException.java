package com.dranero.util.core;

import java.io.PrintStream;
import java.io.PrintWriter;

/** 
* NestedException is the base class for all exception classes that
* will provide nesting capability. 
* If all exceptions were derived from these classes, exceptions can 
* be nested arbitrary level deep.
 */
public class NestedException extends Exception {
    /**
	 * inner exception
	 */
    Throwable innerException;
    
    /**
     * Printed between this exception's own trace and the trace of the inner exception.
     */
    private static final String NEX_SEPARATOR = "   ------------- Nested exception ------------------- ";  

    /**
     * Constructor for NestedException
     */
    public NestedException() {
        
    }

    /**
     * Constructor for NestedException.
     * 
     * @param message message thrown with the exception
     */
    public NestedException(String message) {
        super(message);    
    }

    /**
     * Constructor for NestedException.
     * 
     * @param innException Inner exception
     */
    public NestedException(Throwable innException) {
        // innException must not be null, because its message is read right away.
        super(innException.getMessage());
        // This is kept apart from Throwable's standard cause, which these constructors leave
        // unset.
        this.innerException = innException;
    }
    
    /**
     * Constructor for NestedException.  
     * 
     * @param message exception message
     * @param innException Inner exception
     */
    public NestedException(String message, Throwable innException) {
        super(message);
        this.innerException = innException;
    }
    
    /** 
     * This method returns main exception message.    
     */
    public String getMessage() {
        // When there is an inner exception, its message replaces this one, even if a message was
        // passed in as well.
        return (innerException != null) ? innerException.getMessage() : super.getMessage();
    }
    
    /**
     * Prints this <code>Throwable</code> and its backtrace to the 
     * standard error stream, followed by the backtrace of the
     * inner exception, if there is one.
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    /**
     * Prints this <code>Throwable</code>and its backtrace to the 
     * specified print stream. 
     *
     * @param s <code>PrintStream</code> to use for output
     */
    public void printStackTrace(PrintStream s) {
      // This exception's own trace is written before the lock is taken, so only the separator and
      // the inner trace are kept together.
      super.printStackTrace(s);
      // Locking the stream keeps other threads from writing between the separator and the inner
      // trace.
      synchronized (s) {
        if (innerException != null) {
            s.println(NEX_SEPARATOR);
            innerException.printStackTrace(s);
        }
      }
    }

    /**
     * Prints this <code>Throwable</code> and its backtrace to the 
     * specified print writer. 
     *
     * @param	s <code>PrintWriter</code> to use for output
     */
    public void printStackTrace(PrintWriter s) {
      super.printStackTrace(s);
      synchronized (s) {
        if(innerException != null) {
            s.println(NEX_SEPARATOR);
            innerException.printStackTrace(s);
        }
      }
    }
    
    /**
     * This method returns nested exception.
     * 
     * @return nested exception 
     */
    public Throwable getInnerException(){
        return innerException;
    }

}
