/*
 * Extends a scanned tag with schema data: an abstract flag, a must-be-qualified flag and
 * documentation text. It also holds a conversion code that picks the output form, which is an open
 * tag, a tag pair, a closed tag or an empty tag.
 */
package com.dranero.util.xml.schema.model.elements;

public class ResultTag extends ScannedTag {
	public static final int CONVERT_TO_OPEN_TAG = 0;
	public static final int CONVERT_TO_TAG_PAIR = 1;
	public static final int CONVERT_TO_CLOSED_TAG = 2;
	public static final int CONVERT_TO_EMPTY_TAG = 3;
	
	private boolean isAbstract;
	private boolean isToBeQualified;
	private int conversionTo;		
	private String documentation = null;					

	public ResultTag() {
		super();
	}

	/**
	 * The code is derived from the flags, and empty takes precedence over closed. For example
	 * closed=true with isEmpty=true gives CONVERT_TO_EMPTY_TAG, and closed=false with
	 * isEmpty=false gives CONVERT_TO_OPEN_TAG. CONVERT_TO_TAG_PAIR is only reached through
	 * setConversionType.
	 */
	public ResultTag(String name, boolean closed, boolean isEmpty) {
		super(name,closed,isEmpty);
		if (isEmpty) {
			conversionTo = CONVERT_TO_EMPTY_TAG;
		} else {
			if (closed) { 
				conversionTo = CONVERT_TO_CLOSED_TAG;
			} else {
				conversionTo = CONVERT_TO_OPEN_TAG;
			}
		}		
	}

	public ResultTag(String name, boolean closed, boolean isEmpty, String nameSpace, boolean itbQ, boolean isAbstract, String docu) {
		this(name,closed,isEmpty);
		setNameSpaceName(nameSpace);
		isToBeQualified = itbQ;
		this.isAbstract = isAbstract;		
		documentation = docu;				
	}

	public void setConversionType(int conv) {
		conversionTo = conv;
	}
	
	public int getConversionType() {
		return conversionTo;
	}
	public String getDocu() {
		return documentation;	
	}
	
	/* (non-Javadoc)
	 * @see Cloneable#clone()
	 */
	public Object clone() {			
		ResultTag copy = new ResultTag(this.getQualifiedName(),this.isClosedTag(),this.isEmptyTag(), super.getNameSpaceName(), isToBeQualified, isAbstract, documentation);
		// Copied after construction because the constructor re-derives the code from the flags and
		// would drop a value set through setConversionType.
		copy.setConversionType(conversionTo);
		return copy;
	}
	

	public boolean isAbstract() {
		return isAbstract;
	}
	public boolean isToBeQualified() {
		return isToBeQualified;
	}

}
