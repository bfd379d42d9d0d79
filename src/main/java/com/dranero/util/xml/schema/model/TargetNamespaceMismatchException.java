package com.dranero.util.xml.schema.model;

/**
 * <b>This Exception signals that the Targetnamespace Attribute
 * of a Schema-File does not match the respective Namespace given in the main
 * XML file.</b>
 */

public class TargetNamespaceMismatchException extends Exception
	{
		/**
	     * The constructor just calls the inherited
	     * one with a pre-defined message.
	     */
	    public TargetNamespaceMismatchException()
	        {
		        // Used when the caller supplies no text; the other constructor passes the caller's
		        // message to Exception unchanged.
		        this("TargetNamespaceMismatchException: The Targetnamespace declared in the Schema-File does not correspond with the namespace given in the XML file!");
	    	}

	    public TargetNamespaceMismatchException(String msg)
	        {
		        super(msg);
	        }
	}
