/*
 * Shared string and char constants for the schema model: XML Schema element and attribute names,
 * standard namespace URIs, meta-schema locations, node usage states, markup symbols, and the names
 * of the built-in datatypes. The datatype array lists derived types such as integer and token
 * along with the primitive ones, 44 names in all, each without a prefix. Other classes read them
 * through the interface, e.g. InfoTable tests names for STRING_COLON.
 */
package com.dranero.util.xml.schema.model;

public interface SchemaConstantsI {
  final static String STRING_COLON = ":";

  // XML-Schema tags & attributes
  final static String TAG_ALL = "all";
  final static String TAG_ATTRIBUTE = "attribute";
  /**
   * Not an XML Schema element name; SchemaInfo uses it as the XmlTarget for tag requests, as it
   * uses TAG_ATTRIBUTE for attribute requests.
   */
  final static String TAG_TAG = "tag";
  final static String TAG_ATTRIBUTE_GROUP = "attributeGroup";
  final static String TAG_ANNOTATION = "annotation";
  final static String TAG_CHOICE = "choice";
  final static String TAG_COMPLEX_CONTENT = "complexContent";
  final static String TAG_COMPLEX_TYPE = "complexType";
  final static String TAG_DOCUMENTATION = "documentation";
  final static String TAG_ELEMENT = "element";
  final static String TAG_DOC_ROOT = "root";
  final static String TAG_ENUMERATION = "enumeration";
  final static String TAG_EXTENSION = "extension";
  final static String TAG_GROUP = "group";
  final static String TAG_IMPORT = "import";
  final static String TAG_INCLUDE = "include";
  final static String TAG_REDEFINE = "redefine";
  final static String TAG_RESTRICTION = "restriction";
  final static String TAG_SCHEMA = "schema";
  final static String TAG_SEQUENCE = "sequence";
  final static String TAG_SIMPLE_CONTENT = "simpleContent";
  final static String TAG_SIMPLE_TYPE = "simpleType";
  /**
   * Lowercase as written in schema annotations; APPINFO_PARAM and APPINFO_CLASS name items read
   * inside it.
   */
  final static String TAG_APPINFO = "appinfo";
  
  // ATTRIBUTE_CHOICES
  final static String ATTRIBUTE_ABSTRACT = "abstract";
  /**
   * Attribute names that appear on schema declarations such as element, attribute and complexType.
   */
  final static String ATTRIBUTE_BASE = "base";
  final static String ATTRIBUTE_BLOCK = "block";
  final static String ATTRIBUTE_DEFAULT = "default";
  final static String ATTRIBUTE_FIXED = "fixed";
  final static String ATTRIBUTE_FINAL = "final";
  final static String ATTRIBUTE_FORM = "form";
  final static String ATTRIBUTE_ID = "id";
  final static String ATTRIBUTE_MAX_OCCURS = "maxOccurs";
  final static String ATTRIBUTE_MEMBER_TYPES = "memberTypes"; 
  final static String ATTRIBUTE_MIN_OCCURS = "minOccurs";
  final static String ATTRIBUTE_NAME = "name";
  final static String ATTRIBUTE_NAMESPACE = "namespace"; 
  final static String ATTRIBUTE_NILLABLE = "nillable";
  final static String ATTRIBUTE_REF = "ref";
  final static String ATTRIBUTE_SCHEMA_LOCATION = "schemaLocation";
  final static String ATTRIBUTE_SUBSTITUTION_GROUP = "substitutionGroup";
  final static String ATTRIBUTE_TYPE = "type";
  final static String ATTRIBUTE_VALUE = "value";

  /**
   * Mostly attributes of the schema root element; use belongs to attribute declarations instead.
   */
  final static String ATTRIBUTE_ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault";
  final static String ATTRIBUTE_ELEMENT_FORM_DEFAULT = "elementFormDefault";
  final static String ATTRIBUTE_BLOCK_DEFAULT = "blockDefault";
  final static String ATTRIBUTE_FINAL_DEFAULT = "finalDefault";
  final static String ATTRIBUTE_TARGET_NAMESPACE = "targetNamespace";
  final static String ATTRIBUTE_USE = "use";
  final static String ATTRIBUTE_VERSION = "version";
  final static String ATTRIBUTE_XMLNS = "xmlns";
  final static String APPINFO_PARAM = "param";
  final static String APPINFO_CLASS = "class";

  /**
   * jar: URLs with a fixed absolute file path to an archive; the entries inside hold the
   * meta-schemas for XML Schema, XSLT and datatypes.
   */
  final static String SCHEMA_FOR_SCHEMA_LOCATION = "jar:file:///C:/JBuilder5/lib/ext/SapIdeSchemaReflection.jar!/com/sap/ide/util/xml/schema/metaSchemas/schema.xsd";
  final static String SCHEMA_FOR_XSLT_LOCATION = "jar:file:///C:/JBuilder5/lib/ext/SapIdeSchemaReflection.jar!/com/sap/ide/util/xml/schema/metaSchemas/schemaForXSLT.xsd";
  final static String SCHEMA_FOR_DATATYPES = "jar:file:///C:/JBuilder5/lib/ext/SapIdeSchemaReflection.jar!/com/sap/ide/util/xml/schema/metaSchemas/datatypes.xsd";
  
  /**
   * Relative alternatives to the jar URLs above; the escaped backslashes leave single backslash
   * characters, e.g. insight\xml\metaSchemas\schema.xsd.
   */
  final static String EC_SCHEMA_FOR_SCHEMA_LOCATION = "insight\\xml\\metaSchemas\\schema.xsd";
  final static String EC_SCHEMA_FOR_XSLT_LOCATION = "insight\\xml\\metaSchemas\\schemaForXSLT.xsd";
  final static String EC_SCHEMA_FOR_DATATYPES = "insight\\xml\\metaSchemas\\datatypes.xsd";
  final static String EC_SCHEMA_FOR_NAMESPACE = "insight\\xml\\metaSchemas\\namespace.xsd";
  
  /**
   * Prefixes used by default for the XML Schema and XSLT namespaces.
   */
  final static String DEFAULT_SCHEMA_PREFIX = "xsd";
  final static String DEFAULT_XSLT_PREFIX = "xsl";
  /**
   * Standard W3C namespace URIs for XML Schema, XSLT, the xml prefix and schema instances.
   */
  final static String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
  final static String XSL_INSTANCE_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";
  final static String NAMESPACE_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
  final static String SCHEMA_INSTANCE_NS = "http://www.w3.org/2001/XMLSchema-instance";

  /**
   * Boolean words in both true/false and yes/no form.
   */
  final static String VALUE_TRUE = "true";
  final static String VALUE_FALSE = "false";
  final static String VALUE_YES = "yes";
  final static String VALUE_NO = "no";

  // node state
  final static String SCHEMA_NODE_DEFINITION = "definition";
  /**
   * Values passed to setUsage: InfoTable.declareDefiningUse sets the definition state,
   * SchemaAttributeTable.declareReferentialUse this reference state.
   */
  final static String SCHEMA_NODE_REFERENCE = "reference";

  // ATTRIBUTE_VALUES
  final static String VALUE_0 = "0";
  /**
   * Occurrence bounds and keyword values of schema attributes such as maxOccurs, use, form and
   * derivation control.
   */
  final static String VALUE_1 = "1";
  final static String VALUE_UNBOUNDED = "unbounded";
  final static String VALUE_EXTENSION = "extension";
  final static String VALUE_LIST = "list";
  final static String VALUE_OPTIONAL = "optional";
  final static String VALUE_PROHIBITED = "prohibited";
  final static String VALUE_QUALIFIED = "qualified";
  final static String VALUE_REQUIRED = "required";
  final static String VALUE_RESTRICTION = "restriction";
  final static String VALUE_SUBSTITUTION = "substitution";
  final static String VALUE_UNION = "union";
  final static String VALUE_UNQUALIFIED = "unqualified";

  /**
   * Distinct int codes 0 to 2, one each for reference by name, by type and by ref.
   */
  static final int REFERENCE_BY_COMPONENT_NAME = 0;
  static final int REFERENCE_BY_COMPONENT_TYPE = 1;
  static final int REFERENCE_BY_COMPONENT_REF = 2;

  // Symbols
  final static String XML_DOCSTART_TAG = "?xml";
  /**
   * The document start and comment markers omit the leading "<" that TAGSTARTCHAR supplies.
   */
  final static String XML_DOC_COMMENT = "!--";
  final static String TAGSTARTCHAR = "<";
  final static String TAGENDCHAR = ">";
  final static String EMPTYTAGENDCHAR = "/>";
  final static String FORWARD_SLASH = "/";
  final static String ATTRIBUTE_VALUE_START = "=";

  final static String AD_HOC_TYPE_DEC = ":type";
  final static char FORWARDSLASH = '/';
  final static char BACKSLASH = '\\';
  final static char COLON = ':';
  final static char DUOBLEQUOTES = '\"';
  final static char SINGLEQUOTE = '\'';
  //
  final static char VALUE_INTERNAL_TAG_EMPTY = 'E';
  /**
   * Single-char codes, 'E', 'N' and 'U', named for a tag that is empty, not empty or undecided.
   */
  final static char VALUE_INTERNAL_TAG_NOT_EMPTY = 'N';
  final static char VALUE_INTERNAL_TAG_UNDECIDED = 'U';

  // built-in XML-Schema datatypes
  final static String[] ARRAY_PRIMITIVE_TYPES = {
    "string",
    "boolean",
    "decimal",
    "float",
    "double",
    "duration",
    "dateTime",
    "time",
    "date",
    "gYearMonth",
    "gYear",
    "gMonthDay",
    "gDay",
    "gMonth",
    "hexBinary",
    "base64Binary",
    "anyURI",
    "QName",
    "NOTATION",
    "normalizedString",
    "token",
    "language",
    "NMTOKEN",
    "NMTOKENS",
    "Name",
    "NCName",
    "ID",
    "IDREF",
    "IDREFS",
    "ENTITY",
    "ENTITIES",
    "integer",
    "nonPositiveInteger",
    "negativeInteger",
    "long",
    "int",
    "short",
    "byte",
    "nonNegativeInteger",
    "unsignedLong",
    "unsignedInt",
    "unsignedShort",
    "unsignedByte",
    "positiveInteger"
  }; //initialization

} //interface
