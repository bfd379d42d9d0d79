/*
 * Gives DOM creation, parsing, transformation and serialization through classes of an external XML
 * toolkit that it loads by name at run time, so callers depend only on the four interfaces it
 * implements. Creation, parsing and serialization each build a fresh toolkit object per call and
 * drive it by reflection, so those calls share no state. Transformation is stateful: a
 * getTransformer overload must first build a Transformer and store it in mTransformer before the
 * transform overloads or the parameter methods can act on it, and a later getTransformer call
 * replaces it. Every method records its entry on a trace Location.
 */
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
import org.w3c.dom.DocumentType;
import org.xml.sax.InputSource;

final class DOMAccessInQMy implements DOMCreatorI,
									   DOMParserI,
									   DOMTransformerI,
									   DOMSerializerI {

  /**
   * Trace location keyed by this class's fully qualified name; it is used only for entry tracing.
   */
  private static final Location TRACE_LOCATION = 
  	Location.getLocation(DOMAccessInQMy.class.getName());
  /**
   * Fully qualified names of the toolkit classes, looked up with Class.forName; if a class is
   * absent at run time, the calling method throws ClassNotFoundException instead of the build
   * failing at compile time.
   */
  private static final String INQMY_XMLTOOLKIT_DOMCREATOR = "com.sap.engine.lib.xml.dom.DOMImplementationImpl";
  private static final String INQMY_XMLTOOLKIT_DOMPARSER = "com.sap.engine.lib.xml.parser.DOMParserExt";
  private static final String INQMY_XMLTOOLKIT_DOMSERIALIZER = "com.sap.engine.lib.xml.util.DOMSerializer";
  private static final String INQMY_XMLTOOLKIT_DOMTRANSFORMER = "com.sap.engine.lib.jaxp.TransformerFactoryImpl";
  /**
   * Transformer built by the latest getTransformer call. It stays null until then: each transform
   * overload then returns without reading or writing anything, and the parameter methods, which
   * use it without a null check, need a getTransformer call first.
   */
  private Transformer mTransformer = null;

  /**
   * Returns the fixed value 2 and reads no state.
   */
  public int getImplementation() {
    TRACE_LOCATION.entering("getImplementation()");
    return 2;
  }

  public Document create(String iNamespaceURI, String iQualifiedName)
   	throws Throwable {
    TRACE_LOCATION.entering("create(java.lang.String, java.lang.String)");
    Document lDocument = null;
    
    // Loads the toolkit's DOM implementation class and builds it through its public no-argument
    // constructor; getConstructor throws NoSuchMethodException if there is none.
    Class lDOMImplementationImplClass = Class.forName(INQMY_XMLTOOLKIT_DOMCREATOR);
    Object lDOMImplementationImplObject = null;
    Class[] lParameterTypes = {};
    Constructor lConstructor = lDOMImplementationImplClass.getConstructor(lParameterTypes);
    Object[] lParameters = {};
    lDOMImplementationImplObject = lConstructor.newInstance(lParameters);

    Class[] lParameterTypes1 = {String.class, String.class, DocumentType.class};
    // Calls createDocument(namespaceURI, qualifiedName, doctype) by reflection with a null
    // doctype, so the new document has no DOCTYPE node; an exception thrown inside it arrives
    // wrapped in InvocationTargetException.
    Method lMethod = lDOMImplementationImplClass.getMethod("createDocument", lParameterTypes1); 
    Object[] lParameters1 = {iNamespaceURI, iQualifiedName, null};
    lDocument = (Document) lMethod.invoke(lDOMImplementationImplObject, lParameters1);

    return lDocument;
  }
  
  /**
   * Parses with a new toolkit parser and passes the string unchanged to its parse(String).
   * getDocument() then returns the tree that parse built, so the two reflective calls must run in
   * this order on the same parser object.
   */
  public Document parse(String iFileName, boolean ioNormalize)
    throws Throwable {
    TRACE_LOCATION.entering("parse(java.lang.String, boolean)");
    Document lDocument = null;
    
    Class lParserClass = Class.forName(INQMY_XMLTOOLKIT_DOMPARSER);
    Object lParserObject = null;        
    // Class.newInstance needs an accessible no-argument constructor and passes on any exception
    // that constructor throws, checked ones included.
    lParserObject = lParserClass.newInstance();            

    Class[] lParameterTypes = {String.class};
    Method lMethod = lParserClass.getMethod("parse", lParameterTypes);
    Object[] lParameters = {iFileName};
    lMethod.invoke(lParserObject, lParameters);
    
    Class[] lParameterTypes1 = {};
    Method lMethod1 = lParserClass.getMethod("getDocument", lParameterTypes1);
    Object[] lParameters1 = {};
    lDocument = (Document) lMethod1.invoke(lParserObject, lParameters1);

    // normalize merges adjacent Text nodes and drops empty ones across the whole tree before it is
    // returned.
    if (ioNormalize)
	    lDocument.normalize();
    return lDocument;
  }

  /**
   * Wraps the byte stream in an InputSource and reuses the InputSource overload, so both share one
   * parsing path; this method does not close the stream.
   */
  public Document parse(InputStream iInputStream, boolean ioNormalize)
  	throws Throwable {
    TRACE_LOCATION.entering("parse(java.io.InputStream, boolean)");
    return parse(new InputSource(iInputStream), ioNormalize);
  }

  /**
   * Same delegation for a character stream, which the InputSource carries as its Reader.
   */
  public Document parse(Reader iReader, boolean ioNormalize)
  	throws Throwable {
    TRACE_LOCATION.entering("parse(java.io.Reader, boolean)");
    return parse(new InputSource(iReader), ioNormalize);
  }

  /**
   * Same sequence as parse(String, boolean), except that getMethod looks up parse(InputSource), so
   * the toolkit parser must declare that signature publicly.
   */
  public Document parse(InputSource iInputSource, boolean ioNormalize)
  	throws Throwable {
    TRACE_LOCATION.entering("parse(org.xml.sax.InputSource, boolean)");
    Document lDocument = null;
    
    Class lParserClass = Class.forName(INQMY_XMLTOOLKIT_DOMPARSER);
    Object lParserObject = null;        
    lParserObject = lParserClass.newInstance();            

    Class[] lParameterTypes = {InputSource.class};
    Method lMethod = lParserClass.getMethod("parse", lParameterTypes);
    Object[] lParameters = {iInputSource};
    lMethod.invoke(lParserObject, lParameters);
    
    Class[] lParameterTypes1 = {};
    Method lMethod1 = lParserClass.getMethod("getDocument", lParameterTypes1);
    Object[] lParameters1 = {};
    lDocument = (Document) lMethod1.invoke(lParserObject, lParameters1);

    if (ioNormalize)
	    lDocument.normalize();
    return lDocument;
  }

  
  /**
   * A file-name argument becomes a StreamSource or StreamResult, which treat the string as a
   * system ID. When mTransformer is null, the call returns quietly.
   */
  public void transform(String iXMLFileName, String iOutputFileName)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(java.lang.String, java.lang.String)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iXMLFileName), new StreamResult(iOutputFileName));
    }
  }
  
  public void transform(String iXMLFileName, OutputStream iOutputStream)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(java.lang.String, java.io.OutputStream)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iXMLFileName), new StreamResult(iOutputStream));
    }
  }


  public void transform(String iXMLFileName, Writer iCharacterStream)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(java.lang.String, java.io.Writer)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iXMLFileName), new StreamResult(iCharacterStream));
    }
  }

  /**
   * Result overloads hand the caller's Result through unchanged, so any Result type the
   * transformer accepts can receive the output.
   */
  public void transform(String iXMLFileName, Result iResult)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(java.lang.String, javax.xml.transform.Result)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iXMLFileName), iResult);
    }
  }

  /**
   * Source overloads pass the caller's Source straight to the transformer, so a tree from create
   * or parse can be transformed once it is wrapped as a Source, without serializing it first.
   */
  public void transform(Source iXMLSource, String iOutputFileName)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.lang.String)");
    if (mTransformer != null) {
      mTransformer.transform(iXMLSource, new StreamResult(iOutputFileName));
    }
  }

  public void transform(Source iXMLSource, OutputStream iOutputStream)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.OutputStream)");
    if (mTransformer != null) {
      mTransformer.transform(iXMLSource, new StreamResult(iOutputStream));
    }
  }

  public void transform(Source iXMLSource, Writer iCharacterStream)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.Writer)");
    if (mTransformer != null) {
      mTransformer.transform(iXMLSource, new StreamResult(iCharacterStream));
    }
  }
  
  public void transform(Source iXMLSource, Result iResult)
  	throws Throwable {
    TRACE_LOCATION.entering("transform(javax.xml.transform.Source, javax.xml.transform.Result)");
    if (mTransformer != null) {
      mTransformer.transform(iXMLSource, iResult);
    }
  }
  
  /**
   * The stream is wrapped in a StreamSource with no system ID; the caller keeps ownership, and
   * this method does not close it.
   */
  public void transform(InputStream iInputStream, String iOutputFileName)
	throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.InputStream, java.lang.String)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), new StreamResult(iOutputFileName));
    }
  }

  public void transform(InputStream iInputStream, OutputStream iOutputStream)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.OutputStream)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), new StreamResult(iOutputStream));
    }
  }

  public void transform(InputStream iInputStream, Writer iCharacterStream)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.Writer)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), new StreamResult(iCharacterStream));
    }
  }
  
  public void transform(InputStream iInputStream, Result iResult)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.InputStream, javax.xml.transform.Result)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), iResult);
    }
  }
  
  public void transform(Reader iCharacterStream, String iOutputFileName)
	throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.Reader, java.lang.String)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iCharacterStream), new StreamResult(iOutputFileName));
    }
  }

  public void transform(Reader iCharacterStream, OutputStream iOutputStream)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.Reader, java.io.OutputStream)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iCharacterStream), new StreamResult(iOutputStream));
    }
  }

  public void transform(Reader iInputStream, Writer iCharacterStream)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.Reader, java.io.Writer)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), new StreamResult(iCharacterStream));
    }
  }
  
  public void transform(Reader iInputStream, Result iResult)
  throws Throwable {
    TRACE_LOCATION.entering("transform(java.io.Reader, javax.xml.transform.Result)");
    if (mTransformer != null) {
      mTransformer.transform(new StreamSource(iInputStream), iResult);
    }
  }

	/**
	 * Builds a Transformer from the stylesheet through a fresh toolkit factory, stores it in
	 * mTransformer for the transform and parameter methods, and returns it. Each call replaces the
	 * stored transformer, so parameters set on the previous one no longer apply.
	 */
	Transformer getTransformer(StreamSource iXSLStreamSource)
		throws Throwable {
    TRACE_LOCATION.entering("getTransformer(javax.xml.transform.stream.StreamSource)");
		TransformerFactory lTransformerFactory = getTransformerFactory();
		mTransformer = lTransformerFactory.newTransformer(iXSLStreamSource);
		return mTransformer;
	}
  
	/**
	 * Wraps the stylesheet bytes in a StreamSource, then follows the same steps as the
	 * StreamSource overload.
	 */
	Transformer getTransformer(InputStream iXSLInputStream)
		throws Throwable {
    TRACE_LOCATION.entering("getTransformer(java.io.InputStream)");
		TransformerFactory lTransformerFactory = getTransformerFactory();
		StreamSource lStreamSource = new StreamSource(iXSLInputStream);
		mTransformer = lTransformerFactory.newTransformer(lStreamSource);
		return mTransformer;
	}

	Transformer getTransformer(Reader iXSLCharacterStream)
		throws Throwable {
    TRACE_LOCATION.entering("getTransformer(java.io.Reader)");
		TransformerFactory lTransformerFactory = getTransformerFactory();
		StreamSource lStreamSource = new StreamSource(iXSLCharacterStream);
		mTransformer = lTransformerFactory.newTransformer(lStreamSource);
		return mTransformer;
	}

	Transformer getTransformer(String iXSLFileName)
		throws Throwable {
    TRACE_LOCATION.entering("getTransformer(java.lang.String)");
		TransformerFactory lTransformerFactory = getTransformerFactory();
		mTransformer = lTransformerFactory.newTransformer(new StreamSource(iXSLFileName));
		return mTransformer;
	}

  /**
   * Makes a new factory on every call by instantiating the toolkit class directly, instead of
   * going through TransformerFactory.newInstance; the cast throws ClassCastException if the loaded
   * class is not a TransformerFactory.
   */
  private TransformerFactory getTransformerFactory()
  throws Throwable {
    TRACE_LOCATION.entering("getTransformerFactory()");
    Class lTransformerFactoryImplClass = Class.forName(INQMY_XMLTOOLKIT_DOMTRANSFORMER);
    return (TransformerFactory) lTransformerFactoryImplClass.newInstance();
  }

  /**
   * Acts on mTransformer directly, so a getTransformer call must come first. Parameters stay on
   * that transformer across transform calls until clearParameters runs or getTransformer replaces
   * it.
   */
  public void setParameter(String iName, Object iValue) {
    TRACE_LOCATION.entering("setParameter(java.lang.String, java.lang.Object)");
    mTransformer.setParameter(iName, iValue);
  }
  
  public Object getParameter(String iName) {
    TRACE_LOCATION.entering("getParameter(java.lang.String)");
    return mTransformer.getParameter(iName);
  }
  
  public void clearParameters() {
    TRACE_LOCATION.entering("clearParameters()");
    mTransformer.clearParameters();
  }
  
  
  /**
   * FileOutputStream creates the file, or truncates it if it exists; the OutputStream overload
   * then writes to it, and the stream is closed after that write returns.
   */
  public void serialize(Document iDocument, String iFileName)
    throws Throwable {
    TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.lang.String)");
    FileOutputStream lFileOutputStream = new FileOutputStream(iFileName);
	serialize(iDocument, lFileOutputStream);
	lFileOutputStream.close();
  }

  public void serialize(Document iDocument, OutputStream iOutputStream)
    throws Throwable {
    TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.io.OutputStream)");
    // Loads the toolkit serializer, creates it with its no-argument constructor and calls
    // write(Document, OutputStream) on it; the stream is left open for the caller.
    Class lDOMWriterClass = Class.forName(INQMY_XMLTOOLKIT_DOMSERIALIZER);
    Object lDOMWriterObject = null;        
    lDOMWriterObject = lDOMWriterClass.newInstance();            

    Class[] lParameterTypes = {Document.class, OutputStream.class};
    Method lMethod = lDOMWriterClass.getMethod("write", lParameterTypes);
    Object[] lParameters = {iDocument, iOutputStream};
    lMethod.invoke(lDOMWriterObject, lParameters);
  }


}
