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
 * DOMAccessApache is an implementation of the DOM access interfaces
 * and delivers access to the Apache Xerces API.
 * 
 */

// Note: Xerces and Xalan implementation classes are accessed only via
// reflection, so a missing library causes failure at runtime.

final class DOMAccessApache
implements DOMCreatorI, DOMParserI, DOMTransformerI, DOMSerializerI{

    /**
     * Only method entry is traced; no method records its exit.
     */
    private final static Location TRACE_LOCATION =
                           Location.getLocation
						       (DOMAccessApache.class.getName()); 

    /**
     * String for Apache Xerces class for DOM creation
     */
    private final static String APACHE_XERCES_DOMCREATOR
                                    = "org.apache.xerces.dom.DOMImplementationImpl";
    /**
     * String for Apache Xerces class for DOM parsing
     */
    private final static String APACHE_XERCES_DOMPARSER
                                    = "org.apache.xerces.parsers.DOMParser";
    /**
     * String for Apache Xerces class for DOM serialization
     */
    private final static String APACHE_DOMSERIALIZER
                                    = "org.apache.xml.serialize.XMLSerializer";
    
    /**
     * String for Apache Xerces class for DOM transformation
     */
    private final static String APACHE_XALAN_DOMTRANSFORMER
                                    = "org.apache.xalan.processor.TransformerFactoryImpl";
    
    /**
     * Transformer for the xslt
     */
    private Transformer mTransformer = null;

	  /**
	   * Information on the implementation type of the object
	   * 
	   * @return Integer number of the implementation type
	   */
	  public int getImplementation(){
	      
	      TRACE_LOCATION.entering("getImplementation()");
	      
	      // Constant that tells callers which DOM access implementation they are holding.
	      return DOMAccess.IMPLEMENTATION_APACHE;
	  	
	  }
	  
	  /**
	   * Create empty DOM-Object with given namespace and root-element
	   * 
	   * @param pNamespaceURI URI for the namespace
	   * @param pQualifiedName String for root-element
	   * @return DOM-Object with given namespace and given root-elements
	   */
	  public Document create(String pNamespaceURI,
	                             String pQualifiedName
	                             ) throws Throwable {
	      
	      TRACE_LOCATION.entering("create(java.lang.String, java.lang.String)");
	      
	      Document  lDocument  = null; 
	      
	      // Loaded by name, so a missing Xerces library shows up here as ClassNotFoundException,
	      // not when this class loads.
	      Class lDOMImplementationImplClass =
	          Class.forName(APACHE_XERCES_DOMCREATOR);

	      Object lDOMImplementationImplObject = null;

	      //get no-args constructor for the class object
	      Class[] lParameterTypes = {/**empty**/};
	      // getConstructor finds only public constructors, so the class needs a public no-argument
	      // constructor.
	      Constructor lConstructor = lDOMImplementationImplClass.getConstructor(lParameterTypes);

	      //create new instance with the constructor
	      Object[] lParameters = {/**empty**/};
	      lDOMImplementationImplObject =
	          lConstructor.newInstance(lParameters);

	      //create Document from this instance
	      Class[] lParameterTypes1 = { Class.forName("java.lang.String"),
	                                  Class.forName("java.lang.String"),
	                                  Class.forName("org.w3c.dom.DocumentType")};

	      // getMethod matches the exact parameter types, so this selects createDocument(String,
	      // String, DocumentType).
	      Method lMethod =
	          lDOMImplementationImplClass.getMethod("createDocument", lParameterTypes1);

	      // A null DocumentType creates the document without a DOCTYPE. Errors thrown by
	      // createDocument reach the caller wrapped in InvocationTargetException.
	      Object[] lParameters1 = { pNamespaceURI, pQualifiedName, null};
	      lDocument =
	          (Document) lMethod.invoke(lDOMImplementationImplObject, lParameters1);

	      return lDocument;
	  }
	  
	  /**
	   * Parse (bottom up) file and create DOM-Object
	   * 
	   * @param pFileName String full qualified path plus file name
	   * @param pNormalize boolean normalisation
	   * @return DOM-Object for given file
	   */
	  public Document parse(String pFileName, boolean pNormalize ) throws Throwable {
	      
	      TRACE_LOCATION.entering("parse(java.lang.String, boolean)");
	      
	      Document  lDocument = null;		    		    	     
			    
		    // A new parser is created for every call, so no parser state is shared between parses
		    // or threads.
		    Class lParserClass = Class.forName("org.apache.xerces.parsers.DOMParser");
		    Object lParserObject = null;
		    
		      lParserObject = lParserClass.newInstance();
		    
		    // external entities are not resolved
		    Method lFeatureMethod = lParserClass.getMethod("setFeature", new Class[] { Class.forName("java.lang.String"), Boolean.TYPE });
		    // Both features must be set before parse is invoked to take effect. With them off,
		    // external general and parameter entities in the input are not loaded.
		    lFeatureMethod.invoke(lParserObject, new Object[] { "http://xml.org/sax/features/external-general-entities", Boolean.FALSE });
		    lFeatureMethod.invoke(lParserObject, new Object[] { "http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE });
		    
		    // With the new instance create Document
		    Class[] lParameterTypes = { Class.forName("java.lang.String")}; 
		    	Method lMethod =
		    	    lParserClass.getMethod("parse" , lParameterTypes);
		    // The string is passed to the parser as a system identifier, so it may be a path or a
		    // URI.
		    Object[] lParameters = { pFileName  };
		    	// Parse errors arrive wrapped in InvocationTargetException, because the call goes
		    	// through reflection.
		    	lMethod.invoke(lParserObject,lParameters);
		    
		    // Returns the getDocument() without parameter
		    Class[] lParameterTypes1 = { /** empty **/ }; 
		    	// getDocument returns the tree built by the parse call above. Normalisation, if
		    	// requested, then merges adjacent text nodes.
		    	Method lMethod1 =
		    	    lParserClass.getMethod("getDocument" , lParameterTypes1);
		    Object[] lParameters1 = {};
		    	lDocument = (Document) lMethod1.invoke(lParserObject,lParameters1);
		    	   
		    // pNormalize == true normalize
		    if (pNormalize)  { lDocument.normalize();}
		    
		    return lDocument;
	  }
	 
	  /**
	   * Parse (bottom up) InputStream and create DOM-Object
	   * and normalize it, if not set to false
	   * 
	   * @param pInputStream InputStream for xml-document
	   * @param pNormalize boolean normalisation
	   * @return DOM-Object for given file
	   */
	  public Document parse(InputStream pInputStream, boolean pNormalize)
	                             throws Throwable{
	      
	    TRACE_LOCATION.entering("parse(java.io.InputStream, boolean)");
	    
	    // The stream becomes an InputSource with no system identifier, so relative references in
	    // the document have no base. Entity settings and normalisation come from the InputSource
	    // overload.
	    InputSource lInputSource = new InputSource(pInputStream);
        return parse(lInputSource, pNormalize);		    
	  }
	  
	  /**
	   * Parse (bottom up) Reader and create DOM-Object
	   * and normalize it, if not set to false
	   * 
	   * @param pCharacterStream Reader for xml-document
	   * @param pNormalize boolean normalisation
	   * @return DOM-Object for given file
	   */
	  public Document parse(Reader pCharacterStream, boolean pNormalize)
	                         throws Throwable{
	      
	      TRACE_LOCATION.entering("parse(java.io.Reader, boolean)");
	      
	      // A character stream is already decoded, so the encoding declared in the XML is not used
	      // to read it.
	      InputSource lInputSource = new InputSource(pCharacterStream);
          return parse(lInputSource, pNormalize);		    
	  }
	  
	  /**
	   * Parse InputSource and create DOM-Object
	   * and normalize it, if not set to false
	   * 
	   * @param pInputSource InputSource for xml-document
	   * @param pNormalize boolean normalisation
	   * @throws Throwable different Exceptions while reflection
	   * @return DOM-Object for given inputSource
	   */
	  public Document parse(InputSource pInputSource, boolean pNormalize)
                   throws Throwable{
		    
	    TRACE_LOCATION.entering("parse(org.xml.sax.InputSource, boolean)");
	      // Same steps as the file-name variant: new parser, external entities off, parse,
	      // getDocument, optional normalisation. Only the parse overload differs.
	      Class lParserClass = Class.forName("org.apache.xerces.parsers.DOMParser");
		    Document  lDocument  = null;
		    Object lParserObject = null;
		    
		      lParserObject = lParserClass.newInstance();
		      
		      // external entities are not resolved
		      Method lFeatureMethod = lParserClass.getMethod("setFeature", new Class[] { Class.forName("java.lang.String"), Boolean.TYPE });
		      lFeatureMethod.invoke(lParserObject, new Object[] { "http://xml.org/sax/features/external-general-entities", Boolean.FALSE });
		      lFeatureMethod.invoke(lParserObject, new Object[] { "http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE });
		      
		      // With the new instance create Document
		      Class[] lParameterTypes =
		          { Class.forName("org.xml.sax.InputSource") }; 
		          
		      Method lMethod = lParserClass.getMethod("parse" , lParameterTypes);
		      Object[] lParameters = { pInputSource  };
		      lMethod.invoke(lParserObject,lParameters);
		      
		    // Returns the getDocument() without parameter
		    Class[] lParameterTypes1 = { /** empty **/ }; 
		    	Method lMethod1 =
		    	    lParserClass.getMethod("getDocument" , lParameterTypes1);
		    Object[] lParameters1 = {};
		    	lDocument = (Document) lMethod1.invoke(lParserObject,lParameters1);
		    	   
		    // pNormalize == true normalize
		    if (pNormalize) { lDocument.normalize(); }
		    
		    return lDocument;
    } 

	 
	  /**
	   * Transform the xml-file into the given target
	   * 
	   * @param pDomFileName String full qualified Dom-file
	   * @param pTransformedFileName String full qualified
	   *                                   filename for output
	   */
	  public void transform(String pDomFileName, String pTransformedFileName)
	                         throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.lang.String, java.lang.String)");
	      
	      // Every transform method does nothing when getTransformer has not been called yet, and
	      // it raises no error. The stored Transformer is reused across calls, and JAXP
	      // Transformers are not meant for concurrent use.
	      if (mTransformer != null) {
		      // Both strings are taken as system identifiers. The Transformer is called directly,
		      // so a TransformerException reaches the caller unwrapped.
		      mTransformer.transform(new StreamSource(pDomFileName),new StreamResult(pTransformedFileName));
		    }	      
      }
	 
      /**
	   * Transform the xml-file into the given target
	   * 
	   * @param pDomFileName String full qualified Dom-file
	   * @param pTransformedOutputStream OutputStream for output
	   */
	  public void transform(String pDomFileName, OutputStream pTransformedOutputStream)
	  						 throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.lang.String, java.io.OutputStream)");
	      
	      if (mTransformer != null) {
		      // The output stream is neither flushed nor closed here; the caller keeps ownership
		      // of it.
		      mTransformer.transform(new StreamSource(pDomFileName),new StreamResult(pTransformedOutputStream));
		    }
	  }
	  
      /**
	   * Transform the xml-file into the given target
       * @param pDomFileName String full qualified
	   * @param pTransformedCharacterStream The target for the givenDom
	   *                                      transformation
	   */
	  public void transform(String pDomFileName, 
                            Writer pTransformedCharacterStream
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.lang.String, java.io.Writer)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(new StreamSource(pDomFileName),new StreamResult(pTransformedCharacterStream));
		    }	      
      }
      /**
	   * Transform the xml-file into the given target
       * @param pDomFileName String full qualified
	   * @param pResult The target for the given Dom
	   *                  transformation
	   * @throws Throwable if the transformation fails
	   */
	  public void transform(String pDomFileName, 
                            Result pResult
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.lang.String, javax.xml.transform.Result)");
	      
	      if (mTransformer != null) {
		      // The Result is handed over unchanged, so a DOMResult or SAXResult works as well as
		      // a stream.
		      mTransformer.transform(new StreamSource(pDomFileName), pResult);
		    }
	  }
	 	  
	  /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given target
	  * 
	  * @param pSource given DOM-object to be transformed
	  * @param pTransformedFileName String full qualified path plus file name
	  *         for transformed output
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(Source pSource, String pTransformedFileName)
	                         throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.lang.String)");
	      
	      if (mTransformer != null) {
		      // The Source is used as given, so a DOMSource can feed an in-memory document without
		      // serialising it first.
		      mTransformer.transform(pSource,new StreamResult(pTransformedFileName));
		    }	      
      }

	  /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given target
	  * 
	  * @param pInputSource given DOM-object to be transformed
	  * @param pTransformedOutputStream OutputStream for transformed
	  *         output
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(
	                    Source pInputSource,
	                    OutputStream pTransformedOutputStream
	  					) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.OutputStream)");
	      if (mTransformer != null) {
		      mTransformer.transform(pInputSource
		      		                ,new StreamResult(pTransformedOutputStream)
		      		                );
		    }
	  }
	  
	  /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given target
	  * 
	  * @param pInputSource given DOM-object to be transformed
	  * @param pTransformedCharacterStream The target for the given
	  *                                      transformation
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(Source pInputSource, 
	                            Writer pTransformedCharacterStream
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(javax.xml.transform.Source, java.io.Writer)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(pInputSource
		      		     ,new StreamResult(pTransformedCharacterStream)
		      		     );
		    }	      
      }
      /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given result
	  * 
	  * @param pInputSource given DOM-object to be transformed
	  * @param pResult result DOM-object with
	  *                  transformation
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(Source pInputSource, Result pResult)
	                         throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(javax.xml.transform.Source, javax.xml.transform.Result)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(pInputSource, pResult);
		    }	      
      }
      /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given target
	  * 
	  * @param pXmlInputStream given DOM-object as InputStream to be transformed
	  * @param pTransformedFileName String full qualified path plus file name
	  *         for transformed output
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(InputStream pXmlInputStream, 
	                            String pTransformedFileName)
	                            throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.InputStream, java.lang.String)");
	      
	      if (mTransformer != null) {
		      // A StreamSource built from a bare stream has no system identifier, so relative URIs
		      // inside the input have no base.
		      mTransformer.transform(
		                       new StreamSource(pXmlInputStream)
		                       ,new StreamResult(pTransformedFileName)
		                       );
		    }	      
      }

	  /**
	  * Transform DOM-object (source) and write 
	  * the transformation result to the given target
	  * 
	  * @param pXmlInputStream given DOM-object as InputStream to be transformed
	  * @param pTransformedOutputStream OutputStream for transformed
	  *         output
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(
	                    InputStream pXmlInputStream,
	                    OutputStream pTransformedOutputStream
	  					  ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.OutputStream)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                       new StreamSource(pXmlInputStream)
		      		           ,new StreamResult(pTransformedOutputStream)
		      		            );
		    }
	  }
	  
	  /**
	  * Transform DOM-object (source) and write
	  * the transformation result to the given target
	  * @param pXmlInputStream given DOM tree as InputStream to be transformed
	  * @param pTransformedCharacterStream The target for the new
	  *                                      transformation
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(InputStream pXmlInputStream, 
	                            Writer pTransformedCharacterStream
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.InputStream, java.io.Writer)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                      new StreamSource(pXmlInputStream)
		      		          ,new StreamResult(pTransformedCharacterStream)
		      		           );
		    }	      
      }
      /**
	  * Transform DOM-object (source) and write
	  * the transformation result to the given result
	  * @param pXmlInputStream given DOM tree as InputStream to be transformed
	  * @param pResult result for a transformation
	  * @throws Throwable if the transformation fails
	  */
	  public void transform(InputStream pXmlInputStream, 
	                            Result pResult)
	                            throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.InputStream, javax.xml.transform.Result)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                       new StreamSource(pXmlInputStream)
		                       ,pResult
		                       );
		    }	      
      }
       /**
	   * Transform the xml and write the result into the given target
	   * 
	   * @param pDomCharacterStream given DOM tree as Reader to be transformed
	   * @param pTransformedFileName String full qualified path plus file name
	   *                           for output
	   */
	  public void transform(Reader pDomCharacterStream, 
                            String pTransformedFileName
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.Reader, java.lang.String)");
	      
	      if (mTransformer != null) {
		      // The Reader is neither closed nor reset here, so one Reader serves only one
		      // transformation.
		      mTransformer.transform(
		                      new StreamSource(pDomCharacterStream)
		                      ,new StreamResult(pTransformedFileName)
		                      );
		    }	      
      }
	 
      /**
	   * Transform the xml and write the result into the given target
	   * 
	   * @param pDomCharacterStream given DOM tree as Reader to be transformed
	   * @param pTransformedOutputStream OutputStream for output
	   */
	  public void transform(Reader pDomCharacterStream,
	                            OutputStream pTransformedOutputStream
	                            )
	                            throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.Reader, java.io.OutputStream)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                       new StreamSource(pDomCharacterStream)
		                       ,new StreamResult(pTransformedOutputStream)
		                       );
		    }
	  }
	  
      /**
	   * Transform the xml and write the result into the given target
       * @param pDomCharacterStream given DOM tree as Reader to be transformed
	   * @param pTransformedCharacterStream The target for the new
	   *                                      transformation
	   */
	  public void transform(Reader pDomCharacterStream, 
                            Writer pTransformedCharacterStream
                            ) throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.Reader, java.io.Writer)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                      new StreamSource(pDomCharacterStream)
		                      ,new StreamResult(pTransformedCharacterStream)
		                      );
		    }	      
      }
      /**
	   * Transform the xml and write the result into the given result
       * @param pDomCharacterStream given DOM tree as Reader to be transformed
	   * @param pResult result for a transformation
	   */
	  public void transform(Reader pDomCharacterStream, 
                            Result pResult)
                            throws Throwable{
	      
	      TRACE_LOCATION.entering("transform(java.io.Reader, javax.xml.transform.Result)");
	      
	      if (mTransformer != null) {
		      mTransformer.transform(
		                      new StreamSource(pDomCharacterStream)
		                      ,pResult
		                      );
		    }	      
      }
      
	  /**
	  * Parses the xslt to a Transformer object.
	  * @param pXSLTStreamSource StreamSource of the xslt
	  * @return Transformer implementation in Apache Xalan
	  * @throws Throwable different Exceptions while reflection
	  */
	  Transformer getTransformer(StreamSource pXSLTStreamSource
	                             ) throws Throwable{
	      
	      // Each call builds a new factory and Transformer and replaces the stored one. Parameters
	      // set on the previous Transformer are lost.
	      TRACE_LOCATION.entering("getTransformer(javax.xml.transform.stream.StreamSource)");
	      
	      TransformerFactory lTransformerFactory = getTransformerFactory();
          mTransformer = lTransformerFactory.newTransformer(pXSLTStreamSource);
          // The returned object is the one later transform calls use, so parameters set through it
          // apply to them as well.
          return mTransformer;
      }
      
      /**
	  * Parses the xslt to a Transformer object.
	  * @param pXSLTInputStream InputStream of the xslt
	  * @return Transformer implementation in Apache Xalan
	  * @throws Throwable different Exceptions while reflection
	  */
	  Transformer getTransformer(InputStream pXSLTInputStream
	                             ) throws Throwable{
	      
	      TRACE_LOCATION.entering("getTransformer(java.io.InputStream)");
	      
          TransformerFactory lTransformerFactory = getTransformerFactory();

          // A stylesheet read from a stream has no system identifier, so relative hrefs in
          // xsl:include or xsl:import have no base to resolve against.
          StreamSource lStreamSource =
              new StreamSource(pXSLTInputStream);
          
          mTransformer = lTransformerFactory.newTransformer(lStreamSource);
          return mTransformer;
      }
      
      /**
	  * Parses the xslt to a Transformer object.
	  * @param pXSLTCharacterStream Reader of the xslt
	  * @return Transformer implementation in Apache Xalan
	  * @throws Throwable different Exceptions while reflection
	  */
	  Transformer getTransformer(Reader pXSLTCharacterStream
	                             ) throws Throwable{
	      
	      TRACE_LOCATION.entering("getTransformer(java.io.Reader)");
	      
          TransformerFactory lTransformerFactory = getTransformerFactory();

          StreamSource lStreamSource =
              new StreamSource(pXSLTCharacterStream);
          
          mTransformer = lTransformerFactory.newTransformer(lStreamSource);
          return mTransformer;
      }
      
      /**
	  * Parses the xslt to a Transformer object.
	  * @param pXSLTFilePath String full qualified xsl-file
	  * @return Transformer implementation in Apache Xalan
	  * @throws Throwable different Exceptions while reflection
	  */
	  Transformer getTransformer(String pXSLTFilePath
	                             ) throws Throwable{
	      
	      TRACE_LOCATION.entering("getTransformer(java.lang.String)");
	      
	      TransformerFactory lTransformerFactory = getTransformerFactory();
          // Given as a system identifier, so relative includes and imports in the stylesheet
          // resolve against this path.
          mTransformer = lTransformerFactory.newTransformer(
                                       new StreamSource(pXSLTFilePath)
                                       );
          return mTransformer;
      }

      /**
	  * Creates the Apache Xalan TransformerFactory via reflection.
	  * @return TransformerFactory implementation in Apache Xalan
	  * @throws Throwable different Exceptions while reflection
	  */
	  private TransformerFactory getTransformerFactory(
	                             ) throws Throwable{
	      
	      TRACE_LOCATION.entering("getTransformerFactory()");
	      
	      // Instantiating the Xalan class directly bypasses the JAXP factory lookup. The
	      // javax.xml.transform.TransformerFactory system property has no effect here.
	      Class lTransformerFactoryImplClass = java.lang.Class.forName
                     (APACHE_XALAN_DOMTRANSFORMER);
            
          // Class.newInstance needs an accessible no-argument constructor. The cast fails with
          // ClassCastException if the class is not a TransformerFactory.
          return (TransformerFactory) lTransformerFactoryImplClass.newInstance();
      }
      
      /**
	   * Set the value of a parameter in Apache Xalan.
	   * 
	   * @param pName String A String containing the name of the property.
	   * @param pValue Object  The new property object.
	   */
	  public void setParameter(String pName, Object pValue){
	      
	      TRACE_LOCATION.entering("setParameter(java.lang.String, java.lang.Object)");
	      
	      // Requires a prior getTransformer call; otherwise this throws NullPointerException,
	      // while the transform methods silently skip. The value stays set across transform calls
	      // until cleared or until getTransformer replaces the Transformer.
	      mTransformer.setParameter(pName, pValue);
	  }
	  
	  /**
	   * Get a parameter which is set in Apache Xalan.
	   * 
	   * @param pName String A String containing the name of the property.
	   * @return lParameter Object
	   */
	  public Object getParameter(String pName){
	      
	      TRACE_LOCATION.entering("getParameter(java.lang.String)");
	      
	      // Same precondition as setParameter: without a prior getTransformer call this throws
	      // NullPointerException.
	      return mTransformer.getParameter(pName);
	  }
	  
	  /**
	   * Clear parameters which are set in the transformer in Apache Xalan.
	   */
	  public void clearParameters(){
	      
	      TRACE_LOCATION.entering("clearParameters()");
	      
	      // Clears only the current Transformer; the next getTransformer call starts with no
	      // parameters anyway.
	      mTransformer.clearParameters();
	  }
	 /**
	  * Serialize the given DOM to the given fileName. 
	  * @param pDocument Document is the root of the document to
	  *                     be serialized
	  * @param pFileName String with the fully qualified path to the
	  *                      target file for the serialization
	  * @throws Throwable different Exceptions while reflection
	  */
	 public void serialize(Document pDocument, String pFileName)
	                 		 throws Throwable{
	      
	     TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.lang.String)");
	     
		 // FileOutputStream creates the file or truncates an existing one before anything is
		 // written.
		 FileOutputStream lFileOutputStream = 
		 				new FileOutputStream(pFileName);
		
		 this.serialize(pDocument,lFileOutputStream);
		
		 lFileOutputStream.close();
	  }
	  
	 /**
	  * Serialize the given DOM  
	  * @param pDocument Document is the root of the document
	  *                     to be serialized
	  * @param pOutputStream OutputStream is the target for the serialization
	  * @throws Throwable different Exceptions while reflection
	  */
	 public void serialize(Document pDocument, OutputStream pOutputStream)
		                  		 throws Throwable{
			 
		TRACE_LOCATION.entering("serialize(org.w3c.dom.Document, java.io.OutputStream)");
		
		Class lSerializerClass = Class.forName(APACHE_DOMSERIALIZER); 
   		Object lSerializerObject = null;
	    	
 		// A new serializer per call, with its default output format.
 		lSerializerObject = lSerializerClass.newInstance();
     		    	
    	// Set outputByteStream
    	Class[] lParameterTypes = { Class.forName("java.io.OutputStream")}; 
     	// The output stream must be set before serialize is invoked, or the serializer has no
     	// target.
     	Method lMethod = lSerializerClass.getMethod("setOutputByteStream", lParameterTypes);
 		Object[] lParameters = { pOutputStream };
 		lMethod.invoke(lSerializerObject,lParameters);
 		// Namespace handling is switched on before serialisation starts.
 		lSerializerClass.getMethod("setNamespaces", new Class[] {boolean.class}).invoke(lSerializerObject, new Object[] {Boolean.TRUE});
 				
 		// serialize outputByteStream
 		Class[] lParameterTypes1 = { Class.forName("org.w3c.dom.Document")}; 
    	// The exact parameter type Document selects the serialize(Document) overload.
    	Method lMethod1 = lSerializerClass.getMethod("serialize", lParameterTypes1);
		Object[] lParameters1 = { pDocument };
		// The stream is not closed here; the caller owns it. Serializer errors arrive wrapped in
		// InvocationTargetException.
		lMethod1.invoke(lSerializerObject,lParameters1);
	 }
}
