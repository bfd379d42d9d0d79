/*
 * Shared string and int constants for Java type names and text pieces. SIMPLE_TYPES lists the
 * wrapper class names plus String, DATA_TYPES lists the primitives plus String and void, and
 * PARAMETER_TYPES lists the primitives only.
 */
package com.dranero.util.core;

/**
 * Interface of constants used in Java
 * 
 */
public interface IConstants {

	// Array constants
	public static final String [] SIMPLE_TYPES = {"String", "Integer", "Long", "Character",
	                    "Float", "Double", "Short", "Byte", "Boolean" };
		 
	public static final String [] DATA_TYPES = {"String", "int", "long", "char", "float",
				"double", "boolean", "short", "byte", "void"};
				
	public static final String [] PARAMETER_TYPES ={ "int", "long", "char", "float",
				"double", "boolean", "short", "byte"};
				
	/**
	 * FALSE and TRUE encode a boolean as the ints 0 and 1.
	 */
	public static final int FALSE	=	0;
	public static final int TRUE	=	1;

	// Operations
	public static final String DOT				=	".";
	public static final String EMPTYSTRING		=	"";
	public static final String WHITESPACE		=	" ";

	// Java Types
	public static final String VOID		=	"void";
	public static final String ARRAY	=	"[]";
	
	public static final String JDK		= "JDK";
	public static final String JRE		= "JRE";
}
