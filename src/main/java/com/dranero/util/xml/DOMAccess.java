package com.dranero.util.xml;

import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.transform.stream.StreamSource;

/**
 * Factory for abstracting the underlying XML implementation.
 * Use getDOMXY() instead of new DOMAccessXY because it is
 * initializing like private single.
 * 
 */
public final class DOMAccess {
    
    /**
     * The trace location is named after this class, so all entering and info or error messages
     * from the factory appear under one category.
     */
    private final static Location TRACE_LOCATION =
                           Location.getLocation
						       (DOMAccess.class.getName());  
						       
    /** Integer value (1) for implementation: Apache (XERCES and XALAN) */
	public final static int IMPLEMENTATION_APACHE = 1;
	/** Integer value (2) for implementation: InQMy */
	public final static int IMPLEMENTATION_INQMY = 2;
	
	/** Default implementation: InQMy */
	public final static int IMPLEMENTATION_DEFAULT = IMPLEMENTATION_INQMY;
	
	/** Single DOM implementation for Apache */
	private static DOMAccessApache mDOMAccessApache = null;
	/** Single DOM implementation for InQMy */
	private static DOMAccessInQMy mDOMAccessInQMy = null;
	
	/**
	* Private Constructor.
	*/
	private DOMAccess() {
	}
	/**
     * Creates and/or returns a single implementation
     * of the DOMCreator with the default implementation
     * (IMPLEMENTATION_DEFAULT).
     * 
     * @return DOMCreator due to given implementation order
     */
	public static DOMCreatorI getDOMCreator(){
	    
	    TRACE_LOCATION.entering("getDOMCreator()");
	    
	    // IMPLEMENTATION_DEFAULT is 2 (InQMy). Changing that constant redirects every no-argument
	    // overload in this class at once.
	    return getDOMCreator(DOMAccess.IMPLEMENTATION_DEFAULT);
	}
	
	/**
     * Creates and/or returns a single implementation
     * of the DOMCreator
     * 
     * @param pImplementation Integer for implementation
     * @return DOMCreator due to given implementation order
     */
	public static DOMCreatorI getDOMCreator(int pImplementation){
	    
	    TRACE_LOCATION.entering("getDOMCreator(int)");
	    
		// The cast succeeds only if the shared object implements DOMCreatorI. A null from an
		// unknown number passes the cast unchanged.
		return (DOMCreatorI)switchImplementation(pImplementation);
		
	}
/**
     * Creates and/or returns a single implementation
     * of the DOMParser. with the default implementation
     * (IMPLEMENTATION_DEFAULT).
     * 
     * @return DOMParser due to given implementation order
     */
	public static DOMParserI getDOMParser(){
	    
	    TRACE_LOCATION.entering("getDOMParser()");
	    
	    return getDOMParser(DOMAccess.IMPLEMENTATION_DEFAULT);
	}
	
	/**
     * Creates and/or returns a single implementation
     * of the DOMParser
     * 
     * @param pImplementation Integer for implementation
     * @return DOMParser due to given implementation order
     */
	public static DOMParserI getDOMParser(int pImplementation){
	    
	    TRACE_LOCATION.entering("getDOMParser(int)");
	    
		// The same shared object as getDOMCreator(int) is returned here, viewed as DOMParserI.
		return (DOMParserI)switchImplementation(pImplementation);
		
	}

/**
     * Creates and/or returns a single implementation
     * of the DOMSerializer. with the default implementation
     * (IMPLEMENTATION_DEFAULT).
     * 
     * @return DOMSerializer due to given implementation order
     */
	public static DOMSerializerI getDOMSerializer(){
	    
	    TRACE_LOCATION.entering("getDOMSerializer()");
	    
	    return getDOMSerializer(DOMAccess.IMPLEMENTATION_DEFAULT);
	}
	
	/**
     * Creates and/or returns a single implementation
     * of the DOMSerializer
     * 
     * @param pImplementation Integer for implementation
     * @return DOMSerializer due to given implementation order
     */
	public static DOMSerializerI getDOMSerializer(int pImplementation){
	    
	    TRACE_LOCATION.entering("getDOMSerializer(int)");
	    
		// The same shared object as getDOMCreator(int) is returned here, viewed as DOMSerializerI.
		return (DOMSerializerI)switchImplementation(pImplementation);
	}
	
	/**
     * Creation or return of a single object due of the implementation.
     * 
     * @param pImplementation Integer for implementation
     * @return Object for specific newImplementation
     */
	private static Object switchImplementation(int pImplementation){
	    
	    TRACE_LOCATION.entering("switchImplementation(int)");
	    
		// One shared object per implementation serves as creator, parser and serializer alike, so
		// getDOMCreator, getDOMParser and getDOMSerializer with the same number all return the
		// same instance.
		switch(pImplementation){
			case IMPLEMENTATION_APACHE:
			    TRACE_LOCATION.infoT("Implementation is Apache");
				// The instance is built lazily on the first request and kept in the static field,
				// so later calls with the same number return it again without constructing
				// anything.
				if (DOMAccess.mDOMAccessApache == null){
					DOMAccess.mDOMAccessApache =
						new com.dranero.util.xml.DOMAccessApache();
				}
				return DOMAccess.mDOMAccessApache;
					
				
			case IMPLEMENTATION_INQMY:
			    TRACE_LOCATION.infoT("Implementation is InQMy");
				if (DOMAccess.mDOMAccessInQMy == null){
					DOMAccess.mDOMAccessInQMy =
						new com.dranero.util.xml.DOMAccessInQMy();
				}
				return DOMAccess.mDOMAccessInQMy;
					
				
			// Any number other than 1 or 2 (for example 0 or 3) only logs an error and yields
			// null. Callers receive null, not an exception.
			default: TRACE_LOCATION.errorT("Implementation is unknown");
			         return null;
		
			}
	}
	/**
     * Creates a new implementation
     * of the DOMTransformer with the default implementation
     * (IMPLEMENTATION_DEFAULT), and parses the xslt. 
     *  
     * @param pXslInputStream InputStream with xsl-source
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(
	                               InputStream pXslInputStream
	                               ) throws Throwable{
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.io.InputStream)");
	    
        // Delegates with IMPLEMENTATION_DEFAULT, so the result is always a new InQMy-based
        // transformer, never the cached instance.
        return getDOMTransformer(pXslInputStream,
                                 DOMAccess.IMPLEMENTATION_DEFAULT
                                 );
    } 
	/**
     * Creates a new implementation
     * of the DOMTransformer with the default implementation
     * (IMPLEMENTATION_DEFAULT), and parses the xslt. 
     *  
     * @param pXslCharacterStream Reader with xsl-source
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(Reader pXslCharacterStream
	                               ) throws Throwable{
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.io.Reader)");
	    
        return getDOMTransformer(pXslCharacterStream,
                                 DOMAccess.IMPLEMENTATION_DEFAULT
                                 );
    }
    /**
     * Creates a new implementation
     * of the DOMTransformer with the default implementation
     * (IMPLEMENTATION_DEFAULT), and parses the xslt. 
     *  
     * @param pXslFilePath String with fully qualified path to the
     *                           xsl-file
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(String pXslFilePath
	                               ) throws Throwable{
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.lang.String)");
	    
        return getDOMTransformer(pXslFilePath,
                                 DOMAccess.IMPLEMENTATION_DEFAULT
                                 );
    } 
    /**
     * Creates a new implementation
     * of the DOMTransformer with the default implementation
     * (IMPLEMENTATION_DEFAULT), and parses the xslt. 
     *  
     * @param pStreamSource StreamSource with xsl-source
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(StreamSource pStreamSource
	                               ) throws Throwable{
	    
	    TRACE_LOCATION.entering("getDOMTransformer("
                        +"javax.xml.transform.stream.StreamSource)"
                        );  

        return getDOMTransformer(pStreamSource,
                                 DOMAccess.IMPLEMENTATION_DEFAULT
                                 );
    }
	/**
     * Creates a new implementation
     * of the DOMTransformer, and parses the xslt. 
     *  
     * @param pXslInputStream InputStream with xsl-source
     * @param pImplementation Integer for implementation
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(
	                               InputStream pXslInputStream,
                                   int pImplementation
	                               ) throws Throwable{
	    DOMAccessApache lDOMAccessApache;
	    DOMAccessInQMy lDOMAccessInQMy;
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.io.InputStream, int)");
	    // Unlike switchImplementation, every call builds a new object and never stores it in the
	    // static fields. Each transformer is bound to its own stylesheet, and the shared creator,
	    // parser and serializer instances are left untouched.
	    switch(pImplementation){
			case IMPLEMENTATION_APACHE: 
			    TRACE_LOCATION.infoT("Implementation is Apache");
                	
				lDOMAccessApache = 
					new com.dranero.util.xml.DOMAccessApache();
				// The result of getTransformer is not used; the object is returned with its
				// stylesheet already loaded. Anything thrown while reading or parsing the
				// stylesheet propagates to the caller, and nothing is returned.
				lDOMAccessApache.getTransformer(pXslInputStream);
				// The access object itself is the transformer, which requires DOMAccessApache to
				// implement DOMTransformerI for this return to compile.
				return lDOMAccessApache;
					
				
			case IMPLEMENTATION_INQMY:
			    TRACE_LOCATION.infoT("Implementation is InQMy");

				lDOMAccessInQMy = 
					new com.dranero.util.xml.DOMAccessInQMy();
				lDOMAccessInQMy.getTransformer(pXslInputStream);
				// The access object itself is the transformer, which requires DOMAccessInQMy to
				// implement DOMTransformerI for this return to compile.
				return lDOMAccessInQMy;
					
				
			// An unknown number returns null before any stylesheet is read, so the source passed
			// in is not consumed.
			default:
			    TRACE_LOCATION.errorT("Implementation is unknown");
			        return null;		
        }
    }
    /**
     * Creates a new implementation
     * of the DOMTransformer, and parses the xslt. 
     *  
     * @param pXslCharacterStream Reader with xsl-source
     * @param pImplementation Integer for implementation
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(
	                               Reader pXslCharacterStream,
                                   int pImplementation
	                               ) throws Throwable{
	    DOMAccessApache lDOMAccessApache;
	    DOMAccessInQMy lDOMAccessInQMy;
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.io.Reader, int)");
	    
	    // Same selection rules as the InputStream variant: a new object per call, nothing cached,
	    // and null for an unknown number.
	    switch(pImplementation){
			case IMPLEMENTATION_APACHE: 
			    TRACE_LOCATION.infoT("Implementation is Apache");
                	
				lDOMAccessApache = 
					new com.dranero.util.xml.DOMAccessApache();
				lDOMAccessApache.getTransformer(pXslCharacterStream);
				return lDOMAccessApache;
					
				
			case IMPLEMENTATION_INQMY:
			    TRACE_LOCATION.infoT("Implementation is InQMy");

				lDOMAccessInQMy = 
					new com.dranero.util.xml.DOMAccessInQMy();
				lDOMAccessInQMy.getTransformer(pXslCharacterStream);
				return lDOMAccessInQMy;
					
				
			default:
			    TRACE_LOCATION.errorT("Implementation is unknown");
			        return null;		
        }
    }

    /**
     * Creates a new implementation
     * of the DOMTransformer, and parses the xslt. 
     *  
     * @param pXslFilePath String with fully qualified path to the
     *                           xsl-file
     * @param pImplementation Integer for implementation
     * @throws Throwable throws
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(
	                               String pXslFilePath,
                                   int pImplementation
	                               ) throws Throwable{
	    DOMAccessApache lDOMAccessApache;
	    DOMAccessInQMy lDOMAccessInQMy;
	    
	    TRACE_LOCATION.entering("getDOMTransformer(java.lang.String, int)");
	    
	    // Same selection rules as the InputStream variant, with the stylesheet given as a file
	    // path handed on unchanged.
	    switch(pImplementation){
			case IMPLEMENTATION_APACHE: 
			    TRACE_LOCATION.infoT("Implementation is Apache");
                	
				lDOMAccessApache = 
					new com.dranero.util.xml.DOMAccessApache();
				lDOMAccessApache.getTransformer(pXslFilePath);
				return lDOMAccessApache;
					
				
			case IMPLEMENTATION_INQMY:
			    TRACE_LOCATION.infoT("Implementation is InQMy");

				lDOMAccessInQMy = 
					new com.dranero.util.xml.DOMAccessInQMy();
				lDOMAccessInQMy.getTransformer(pXslFilePath);
				return lDOMAccessInQMy;
					
				
			default:
			    TRACE_LOCATION.errorT("Implementation is unknown");
			        return null;		
        }
    }
    /**
     * Creates a new implementation
     * of the DOMTransformer, and parses the xslt. 
     *  
     * @param pStreamSource     StreamSource with xsl-source
     * @param pImplementation Integer for implementation
     * 
     * @throws Throwable throws
     * 
     * @return DOMTransformer due to given implementation order
     */
	public static DOMTransformerI getDOMTransformer(
	                               StreamSource pStreamSource,
                                   int pImplementation
	                               ) throws Throwable{
	    DOMAccessApache lDOMAccessApache;
	    DOMAccessInQMy lDOMAccessInQMy;
	    
	    TRACE_LOCATION.entering("getDOMTransformer("
                        +"javax.xml.transform.stream.StreamSource, int)"
                        );  
	   
	    // Same selection rules as the InputStream variant, with the stylesheet given as a
	    // StreamSource handed on unchanged.
	    switch(pImplementation){
			case IMPLEMENTATION_APACHE: 
			    TRACE_LOCATION.infoT("Implementation is Apache");
                	
				lDOMAccessApache = 
					new com.dranero.util.xml.DOMAccessApache();
				lDOMAccessApache.getTransformer(pStreamSource);
				return lDOMAccessApache;
					
				
			case IMPLEMENTATION_INQMY:
			    TRACE_LOCATION.infoT("Implementation is InQMy");

				lDOMAccessInQMy = 
					new com.dranero.util.xml.DOMAccessInQMy();
				lDOMAccessInQMy.getTransformer(pStreamSource);
				return lDOMAccessInQMy;
					
				
			default:
			    TRACE_LOCATION.errorT("Implementation is unknown");
			        return null;		
        }
    }
} // DOMAccess
