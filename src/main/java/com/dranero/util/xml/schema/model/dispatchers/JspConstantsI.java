/*
 * Shared namespace URIs; SCHEMA_NAMESPACE is written as the xmlns:xsd declaration of generated
 * meta schemas.
 */
package com.dranero.util.xml.schema.model.dispatchers;

public interface JspConstantsI  {
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String JSP_NAMESPACE = "http://www.vendor.example/jspNamespace";

}
