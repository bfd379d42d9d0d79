package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.SearchTargetI;

/* ######################################################
 Component of XML Schema Model
 the current target (element, attribute, etc.)
 of the Request
 There are some constants...
   ###################################################### */
public class XmlTarget implements SearchTargetI {

	//"tag" in case of an XML element
	//"value" in case of an value of an XML attribute
	public static final String TARGET_TAG = "tag";
	/**
	 * SimulationControl compares these with equals, so the exact strings matter.
	 */
	public static final String TARGET_ATTRIBUTE = "attribute";
	public static final String TARGET_MANDATORY_ATTRIBUTE = "mandatoryAttribute";
	public static final String TARGET_VALUE = "value";
	public static final String TARGET_DOCUMENT_ROOT = "root";
	public static final String TARGET_DOCUMENTATION = "documentation";
	public static final String XSL_STYLESHEET_ROOT = "xsl:stylesheet";
	public static final String XSL_TRANSFORM_ROOT = "xsl:transform";

	//Xml nodes and Node Types
	public static final String JSP_NODE = "jsp";
	public static final String XML_NODE = "xml";
	public static final String XSL_NODE = "xsl";
	public static final String XSD_NODE = "xsd";


	private String target;
	/**
	 * Null unless set by the three-argument constructor or setFileNodeType.
	 */
	private String fileNodeType;

	/**
	 * False unless passed to a constructor or set later.
	 */
	private boolean calledbyKeystroke = false;

	/**
	 * Constructor for XmlTarget.
	 */
	public XmlTarget(String targetIN) {
		super();
		target = targetIN;
		calledbyKeystroke = false;
	}
	
	/**
	 * Chains to the one-argument constructor, then overrides the keystroke flag.
	 */
	public XmlTarget(String targetIN, boolean calledbyKeystrokeIN) {
		this(targetIN);
		calledbyKeystroke = calledbyKeystrokeIN;	
	}
	
	public XmlTarget(String targetIN, boolean calledbyKeystrokeIN, String fileNodeTypeIN) {
		this(targetIN, calledbyKeystrokeIN);
		setFileNodeType(fileNodeTypeIN);
	}	

	public boolean isCallDoneByKestroke()
	{
		return calledbyKeystroke;
	}
	public String getTarget() {
		return target;
	}

	public void setTarget(String string) {
		target = string;
	}
	
		public void setCalledByKeyStroke(boolean b) {
		calledbyKeystroke = b;
	}

	public String getFileNodeType() {
		return fileNodeType;
	}

	public void setFileNodeType(String string) {
		fileNodeType = string;
	}

}
