package com.dranero.util.xml.schema.model.interfaceimpl;

import com.dranero.util.insight.interfaces.SearchTargetI;

/**
 * Schema specific implementation of SearchTarget
 * 
 */
public class XmlTarget implements SearchTargetI {

    /** extraction context: TAG */
    public static final String TARGET_TAG = "tag";

    /** extraction context: attribute */
    public static final String TARGET_ATTRIBUTE = "attribute";

    /** extraction context: mandatory attribute */
    public static final String TARGET_MANDATORY_ATTRIBUTE = "mandatoryAttribute";

    /** extraction context: value */
    public static final String TARGET_VALUE = "value";

    /**
     * Extraction context: <code>&#60xsd:schema&#62;</code>
     * 
     */
    public static final String TARGET_DOCUMENT_ROOT = "root";

    /**
     * Extraction context: <code>&#60xsd:documentation&#62;</code>
     * 
     */
    public static final String TARGET_DOCUMENTATION = "documentation";

    /** xsl root tag xsl:stylesheet. */    
	public final static String XSL_STYLESHEET_ROOT = "xsl:stylesheet";
	
	/** another xsl root tag xsl:transform. */
	public final static String XSL_TRANSFORM_ROOT = "xsl:transform";

	/** is jsp */
	public final static String JSP_NODE = "jsp";

	/** is xml */
	public final static String XML_NODE = "xml";
    
	/** is xsl */
	public final static String XSL_NODE = "xsl";

	/** is xsd */
	public final static String XSD_NODE = "xsd";

    /** search target */
    private String target;
    
    /** type of file node (xml, xsl, JSP*/
    private String fileNodeType;

    /** flag to indicate weather callled by KEYSTROKE or AUTO/UI&LAUNCH */
    private boolean calledbyKeystroke;

    /**
     * Constructor for XmlTarget. Here the second parameter of
     * XmlTarget(String,boolean), the boolean is set to false, so that the flag
     * <code>calledbyKeystroke</code> is false.
     * 
     * @see XmlTarget#XmlTarget(String, boolean)
     */
    public XmlTarget(String target) {
        // fileNodeType stays null here. Only the three-argument constructor or setFileNodeType
        // sets it.
        this.target = target;
        calledbyKeystroke = false;
    }

    /**
     * Constructor for XmlTarget
     * 
     * @param target search target
     */
    public XmlTarget(String target, boolean val) {
        this(target);
        // Overwrites the false set by the chained constructor.
        calledbyKeystroke = val;
    }
    
    public XmlTarget(String target, boolean val, String fileNodeType) {
        this(target, val);
        // Goes through the setter, so any later change to setFileNodeType also applies to
        // construction.
        setFileNodeType(fileNodeType);
    }

    /** return variable that indicates the call */
    public boolean isCallDoneByKestroke() {
        return calledbyKeystroke;
    }

    /** {@inheritDoc} */
	public String getTarget() {
        return target;
    }

    /** {@inheritDoc} */
	public void setTarget(String pTarget) {
        // The target is mutable. A SimulationControl holding this object reads the current value
        // on each isSimulationForAttributes call.
        target = pTarget;        
    }
    
	/** the setter for the variable that indicates the call */
    public void setCalledByKeyStroke(boolean cbks){
        calledbyKeystroke = cbks;
    }

	/**
	 * May be null when neither the three-argument constructor nor the setter was used.
	 */
	public String getFileNodeType() {
		return fileNodeType;
	}

	public void setFileNodeType(String fileNodeType) {
		this.fileNodeType = fileNodeType;
	}
}
