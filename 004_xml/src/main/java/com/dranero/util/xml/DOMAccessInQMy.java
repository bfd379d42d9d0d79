package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Reaches the toolkit classes only by name through reflection, so this file compiles without them.
 * A missing class shows up at call time as ClassNotFoundException, and exceptions thrown inside
 * reflected methods arrive wrapped in InvocationTargetException, which is why every method
 * declares Throwable.
 */
final class DOMAccessInQMy implements
																DOMCreatorI,
																DOMParserI,
                                DOMTransformerI,
				                        DOMSerializerI
{
	private static final Location TRACE_LOCATION  = Location.getLocation(DOMAccessInQMy.class.getName());

	/**
	 * These class names are resolved on every call and never cached; if one is renamed or moved,
	 * only the methods that use it fail, and only at runtime.
	 */
	private static final String INQMY_XMLTOOLKIT_DOMCREATOR = "com.sap.engine.lib.xml.dom.DOMImplementationImpl";
	private static final String INQMY_XMLTOOLKIT_DOMPARSER = "com.sap.engine.lib.xml.parser.DOMParserExt";
	private static final String INQMY_XMLTOOLKIT_DOMSERIALIZER = "com.sap.engine.lib.xml.util.DOMSerializer";
	private static final String INQMY_XMLTOOLKIT_DOMTRANSFORMER = "com.sap.engine.lib.jaxp.TransformerFactoryImpl";
   
	/**
	 * Shared by all transform and parameter methods and set only by a getTransformer overload,
	 * each call replacing the previous one. One instance therefore serves one stylesheet at a
	 * time, and since a JAXP Transformer is not thread-safe, neither is this object.
	 */
	private Transformer mTransformer					= null;

	public int getImplementation() 
	{
		TRACE_LOCATION.entering("getImplementation()");
		return 2;	
	}

	/**
	* creates an (empty) document
	*/
	public Document create(String namespaceURI, String rootName) throws Throwable {
		TRACE_LOCATION.entering("create(java.lang.String, java.lang.String)");
		Document lDocument	= null;
		// The implementation class must have a public no-argument constructor, or getConstructor
		// throws NoSuchMethodException.
		Class lDOMImplementationImplClass = Class.forName(INQMY_XMLTOOLKIT_DOMCREATOR);
		Object lDOMImplementationImplObject = null;

		Class[] lParameterTypes = new Class[0];
		Constructor lConstructor = lDOMImplementationImplClass.getConstructor(lParameterTypes);

		Object[] lParameters = new Object[0];
		lDOMImplementationImplObject = lConstructor.newInstance(lParameters);

			
		// getMethod matches parameter types exactly with no widening, so these must equal the
		// declared signature of createDocument.
		Class[] lParameterTypes1 = {Class.forName("java.lang.String"),
																   Class.forName("java.lang.String"),
																   Class.forName("org.w3c.dom.DocumentType")};
		Method lMethod = lDOMImplementationImplClass.getMethod("createDocument", lParameterTypes1);
		// No document type is passed, so the new document carries no DOCTYPE.
		Object[] lParameters1 = {namespaceURI, rootName, null};
  	// If createDocument returns anything other than an org.w3c.dom.Document, this cast throws
  	// ClassCastException.
  	lDocument = (Document)lMethod.invoke(lDOMImplementationImplObject, lParameters1);
		
		return lDocument;		
	}
	
	/**
	* parses the xmlFile and returns the resulting document
	*/
	public Document parse(String filePath, boolean normalize) throws Throwable	{
			
			TRACE_LOCATION.entering("parse(java.lang.String, boolean)");

			Document lDocument	= null;
			// A fresh parser is made per call, so separate parses share no parser state.
			Class lParserClass = Class.forName(INQMY_XMLTOOLKIT_DOMPARSER);
			Object lParserObject = null;

			lParserObject = lParserClass.newInstance();

			Class[] lParameterTypes1 = {Class.forName("java.lang.String")};
			Method lMethod = lParserClass.getMethod("parse", lParameterTypes1);
			Object[] lParameters1 = {filePath};

			// The parsed tree is fetched afterwards with getDocument on the same parser object, so
			// parse must run first.
			lMethod.invoke(lParserObject, lParameters1); 	
		
			Class[] lParameterTypes2 = new Class[0];
			lMethod = lParserClass.getMethod("getDocument", lParameterTypes2);
			Object[] lParameters2 = new Object[0];

			lDocument = (Document)lMethod.invoke(lParserObject, lParameters2);
			
			// normalize merges adjacent text nodes and drops empty ones, so a value lookup sees
			// one text node instead of fragments.
			if (normalize) {
				lDocument.normalize();
			}

			return lDocument;

	}

	/**
	* parses the xmlStream and returns the resulting document
	*/
	public Document parse(InputStream inputStream, boolean normalize) throws Throwable {
		
		TRACE_LOCATION.entering("parse(java.io.InputStream, boolean)");
		
		// Both stream overloads go through the InputSource path. From a byte stream the parser
		// detects the encoding itself, while a Reader delivers characters that are already
		// decoded.
		return parse(new InputSource(inputStream), normalize);
	}
        
	/**
	* parses the xmlStream and returns the resulting document
	*/
	public Document parse(Reader characterStream, boolean normalize) throws Throwable {

		TRACE_LOCATION.entering("parse(java.io.Reader, boolean)");
	        
		return parse(new InputSource(characterStream), normalize);
	}

	/**
	* parses the xmlStream and returns the resulting document
	*/
	public Document parse(InputSource inputSource, boolean normalize) throws Throwable {
		
		TRACE_LOCATION.entering("parse(org.xml.sax.InputSource, boolean)");
		
		Document lDocument	= null;
		// Same steps as the path overload, but here the parser's InputSource overload of parse is
		// selected.
		Class lParserClass = Class.forName(INQMY_XMLTOOLKIT_DOMPARSER);
		Object lParserObject = null;

		lParserObject = lParserClass.newInstance();

		Class[] lParameterTypes1 = {Class.forName("org.xml.sax.InputSource")};
		Method lMethod = lParserClass.getMethod("parse", lParameterTypes1);
		Object[] lParameters1 = {inputSource};

		lMethod.invoke(lParserObject, lParameters1); 	
	
		Class[] lParameterTypes2 = new Class[0];
		lMethod = lParserClass.getMethod("getDocument", lParameterTypes2);
		Object[] lParameters2 = new Object[0];

		lDocument = (Document)lMethod.invoke(lParserObject, lParameters2);
		
		if (normalize) {
			lDocument.normalize();
		}
		
		return lDocument;
	}
	
	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(String xmlFilePath,
														 String resultFilePath) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(java.lang.String, java.lang.String)");
															 
		// Without a prior getTransformer call every transform method returns without writing any
		// output.
		if (mTransformer != null) {
			// A String is taken as a system ID, so the transformer opens that file or URI itself
			// and resolves relative references in the source against it.
			mTransformer.transform(new StreamSource(xmlFilePath), new StreamResult(resultFilePath));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(String xmlFilePath,
														 OutputStream resultOutputStream) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(java.lang.String, java.io.OutputStream)");
															 
		if (mTransformer != null) {
			// The caller's stream is written but not closed here.
			mTransformer.transform(new StreamSource(xmlFilePath), new StreamResult(resultOutputStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(String xmlFilePath,
														 Writer resultCharacterStream) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(java.lang.String, java.io.Writer)");
															 
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlFilePath), new StreamResult(resultCharacterStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(String xmlFilePath,
														 Result result) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(java.lang.String, javax.xml.transform.Result)");
															 
		if (mTransformer != null) {
			// The caller's Result decides where the output goes, e.g. a DOMResult keeps it as a
			// tree.
			mTransformer.transform(new StreamSource(xmlFilePath), result);
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Source xmlSource,
														 String resultFilePath) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.lang.String)");
															 
		if (mTransformer != null) {
			mTransformer.transform(xmlSource, new StreamResult(resultFilePath));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Source xmlSource,
														 OutputStream resultOutputStream) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.OutputStream)");
															 
		if (mTransformer != null) {
			mTransformer.transform(xmlSource, new StreamResult(resultOutputStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Source xmlSource,
														 Writer resultCharacterStream) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.Writer)");
															 
		if (mTransformer != null) {
			mTransformer.transform(xmlSource, new StreamResult(resultCharacterStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Source xmlSource,
														 Result result) throws Throwable {
															 
		TRACE_LOCATION.entering("transform(javax.xml.transform.Source, javax.xml.transform.Result)");
															 
		if (mTransformer != null) {
			mTransformer.transform(xmlSource, result);
		}
	}


	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(InputStream xmlInputStream,
														String resultFilePath) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.InputStream, java.lang.String)");
		
		if (mTransformer != null) {
			// Input read from a stream has no system ID, so relative references in the document
			// have no base location to resolve against.
			mTransformer.transform(new StreamSource(xmlInputStream), new StreamResult(resultFilePath));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(InputStream xmlInputStream,
														OutputStream resultOutputStream) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.OutputStream)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlInputStream), new StreamResult(resultOutputStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(InputStream xmlInputStream,
														Writer resultCharacterStream) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.Writer)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlInputStream), new StreamResult(resultCharacterStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(InputStream xmlInputStream,
														Result result) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.InputStream, javax.xml.transform.Result)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlInputStream), result);
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Reader xmlCharacterStream,
														String resultFilePath) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.Reader, java.lang.String)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlCharacterStream), new StreamResult(resultFilePath));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Reader xmlCharacterStream,
														OutputStream resultOutputStream) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.Reader, java.io.OutputStream)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlCharacterStream), new StreamResult(resultOutputStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Reader xmlCharacterStream,
														Writer resultCharacterStream) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.Reader, java.io.Writer)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlCharacterStream), new StreamResult(resultCharacterStream));
		}
	}

	/**
	* transforms the xmlFile to the outputFile<br>
	* the used transformer must have been set on this (DOMTransformer) -Object before<br>
	* see getTransformer()
	*/
	public void transform(Reader xmlCharacterStream,
														Result result) throws Throwable {
															
		TRACE_LOCATION.entering("transform(java.io.Reader, javax.xml.transform.Result)");
		
		if (mTransformer != null) {
			mTransformer.transform(new StreamSource(xmlCharacterStream), result);
		}
	}

	/**
	* gives a DOMTransformer for the given xslt-document (stream source)
	*/
	Transformer getTransformer(StreamSource xslStreamSource) throws Throwable	{
		TRACE_LOCATION.entering("getTransformer(javax.xml.transform.stream.StreamSource)");
		
		// Each call builds a new factory and replaces mTransformer, so parameters set on the
		// previous transformer are lost.
		TransformerFactory lTransformerFactory = getTransformerFactory();
	
		// Use the TransformerFactory to process the stylesheet Source and generate a Transformer.
		mTransformer = lTransformerFactory.newTransformer(xslStreamSource);
		return mTransformer;
	}
	
	/**
	* gives a DOMTransformer for the given xslt-document (stream)
	*/
	Transformer getTransformer(InputStream xslInputStream) throws Throwable	{
		TRACE_LOCATION.entering("getTransformer(java.io.InputStream)");
		
		TransformerFactory lTransformerFactory = getTransformerFactory();
	
		// Use the TransformerFactory to process the stylesheet Source and generate a Transformer.
		StreamSource lStreamSource = new StreamSource(xslInputStream);
		// A stylesheet read from a stream has no system ID, so relative hrefs in xsl:include or
		// xsl:import have no base location.
		mTransformer = lTransformerFactory.newTransformer(lStreamSource);
		return mTransformer;
	}

	/**
	* gives a DOMTransformer for the given xslt-document (stream)
	*/
	Transformer getTransformer(Reader xslCharacterStream) throws Throwable	{
		TRACE_LOCATION.entering("getTransformer(java.io.Reader)");
		
		TransformerFactory lTransformerFactory = getTransformerFactory();
	
		// Use the TransformerFactory to process the stylesheet Source and generate a Transformer.
		StreamSource lStreamSource = new StreamSource(xslCharacterStream);

		mTransformer = lTransformerFactory.newTransformer(lStreamSource);
		return mTransformer;
	}

	/**
	* gives a DOMTransformer for the given xslt-document as a xslFile
	*/
	Transformer getTransformer(String xslFilePath) throws Throwable	{
			
			TRACE_LOCATION.entering("getTransformer(java.lang.String)");
		
			TransformerFactory lTransformerFactory = getTransformerFactory();
		
			// Use the TransformerFactory to process the stylesheet Source and generate a Transformer.
			mTransformer = lTransformerFactory.newTransformer(new StreamSource(xslFilePath));
			return mTransformer;
	}
	
	/**
	 * Nothing is cached: every stylesheet compile pays for a reflective lookup and a new factory.
	 */
	private TransformerFactory getTransformerFactory() throws Throwable {
			
			TRACE_LOCATION.entering("getTransformerFactory()");

			// Instantiate the toolkit's TransformerFactory implementation by reflection.
			Class lTransformerFactoryImplClass =	Class.forName(INQMY_XMLTOOLKIT_DOMTRANSFORMER);
			
			// The toolkit class must extend javax.xml.transform.TransformerFactory, or this cast
			// fails.
			return (TransformerFactory)lTransformerFactoryImplClass.newInstance();
	}

	/**
	* sets the parameter and the name to the transformer, which is used by 'this' object
	*/
	public void setParameter(String parameterName, Object valueObject) {

		// Requires a prior getTransformer call; while mTransformer is null this throws
		// NullPointerException. A parameter stays set until clearParameters or the next
		// getTransformer call.
		TRACE_LOCATION.entering("setParameter(java.lang.String, java.lang.Object)");
		
		mTransformer.setParameter(parameterName, valueObject);
	}

	public Object getParameter(String parameterName) {

		// Same precondition as setParameter: a transformer must have been obtained first.
		TRACE_LOCATION.entering("getParameter(java.lang.String)");
		
		return mTransformer.getParameter(parameterName);
	}

	/**
	* clears all set parameters of the transformer, which is used by 'this' object
	*/
	public void clearParameters() {

		// Same precondition as setParameter: a transformer must have been obtained first.
		TRACE_LOCATION.entering("clearParameters()");

		mTransformer.clearParameters();
	}
	
	/**
	* writes document into the file specified by filePath
	*/
	public void serialize(Document document, String filePath) throws Throwable {
			
			TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.lang.String)");
			
			// Opening the stream creates the file, or truncates it if it exists.
			FileOutputStream lFileOutputStream	=	new FileOutputStream(filePath);
			
			// The stream overload writes but never closes, so this method closes the stream it
			// opened itself.
			serialize(document, lFileOutputStream);
			
			lFileOutputStream.close();
	}

	/**
	* writes document into the stream
	*/
	public void serialize(Document document, OutputStream outputStream) throws Throwable  {
		
		TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.io.OutputStream)");

		Class lDOMWriterClass = Class.forName(INQMY_XMLTOOLKIT_DOMSERIALIZER);
		Object lDOMWriterObject = null;

		// A new serializer is made per call, and write is looked up with exactly Document and
		// OutputStream as parameter types.
		lDOMWriterObject = lDOMWriterClass.newInstance();

		Class[] lParameterTypes3 = { Class.forName("org.w3c.dom.Document"), Class.forName("java.io.OutputStream")};
		Method lMethod2 = lDOMWriterClass.getMethod("write", lParameterTypes3);
		Object[] lParameters3 = { document, outputStream};

		// The caller's stream is left open.
		lMethod2.invoke( lDOMWriterObject, lParameters3);
		
	}
}
