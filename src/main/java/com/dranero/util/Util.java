package com.dranero.util;

import java.util.Arrays;
import java.util.Calendar;

import org.eclipse.core.internal.plugins.PluginClassLoader;
import org.eclipse.core.runtime.model.PluginModel;

/**
 * This class reflects generally needed utility services for Eclipse.
 */
public class Util {

    /**
     * Determines the ID of the plugin the given class was loaded from.
     * 
     * @param clazz    Class to determine the plugin-id of
     * @return plugin-id    the plugin's id
     */
    public static String getPluginID(Class clazz) {
        String ret = null;
        ClassLoader cl = clazz.getClassLoader();

        // Classes not loaded by a plugin class loader give null.
        if( cl instanceof PluginClassLoader ) {
            ret = ((PluginModel) ( (PluginClassLoader)cl ).
                                         getPluginDescriptor()).getId();
        }
        return ret;
    }

	/**
	 * Generates a name for a new parameter based on the following scheme
	 * prefix + count (i.e. param5).
	 * 
	 * @param paramPrefix  the prefix of the parameter
	 * @param oldParamNames  the old names of the parameter
	 *  
	 * @return  the new parameter name
	 */
	public static String createReallyNewName( String paramPrefix, String[] oldParamNames ) {
		// Starts at length + 1: prefix "param" with three old names tries "param4" first. On a
		// clash the index goes up and the whole array is scanned again, so the result differs from
		// every old name. Entries must not be null, or equals throws.
		int newParamIndex = oldParamNames.length + 1;
		
		String newParamName = paramPrefix + newParamIndex;
		
		boolean checkAgain = false;
		// repeat the check until the new name is unique
		do {
			checkAgain = false;

			// check if the newName already exists as parameter name
			for( int j = 0; j < oldParamNames.length; j++ ) {
				String oldParamName = oldParamNames[j];
				
				if( oldParamName.equals( newParamName ) ) {
					// rename the new parameter because its a uniqueness conflict
					newParamIndex++;
					newParamName = paramPrefix + newParamIndex;

					checkAgain = true;
							
					break;
				}
			}
			
		} while( checkAgain );
			
		return newParamName;
	}	
	
	/**
	 * Generates a new time stamp based on the locale time.  The timestamp is
	 * in the form of %yyyy.MM.dd.HH.mm.ss 
	 * 
	 * @return  the time stamp as String
	 */
	public static String getTimeStamp() {
		StringBuffer ret = new StringBuffer();
		
		Calendar cal = Calendar.getInstance();
		
		// The year is not padded. MONTH is zero-based, hence the + 1. Every other field is padded
		// to two digits, so month 3 and hour 9 appear as "03" and "09".
		ret.append( cal.get( Calendar.YEAR ) );
		ret.append( "." );
		ret.append( formatNumStr( ( cal.get( Calendar.MONTH ) + 1 ), 2 ) );
		ret.append( "." );
		ret.append( formatNumStr( ( cal.get( Calendar.DATE ) ), 2 ) );
		ret.append( "." );
		ret.append( formatNumStr( ( cal.get( Calendar.HOUR_OF_DAY ) ), 2 ) );
		ret.append( "." );
		ret.append( formatNumStr( ( cal.get( Calendar.MINUTE ) ), 2 ) );
		ret.append( "." );
		ret.append( formatNumStr( ( cal.get( Calendar.SECOND ) ), 2 ) );
		
		return ret.toString();
	}
	
	/**
	 * Left-pads with zeros, or keeps only the last length digits: (7, 2) gives "07" and (123, 2)
	 * gives "23".
	 */
	private static String formatNumStr( int i, int length ) {
		
		if( length <= 0 ) {
			throw new IllegalArgumentException( "Given length must be larger than zero" );
		}
		if( i < 0 ) {
			throw new IllegalArgumentException( "Given integer must be >=0" );
		}		
		String ret = Integer.toString( i );

		if( ret.length() < length ) {
			char[] zeros = new char[length - ret.length()];
			Arrays.fill( zeros, '0' );
			ret = new String( zeros ) + ret;
		}
		else if( ret.length() > length ) {
			ret = ret.substring( ret.length() - length );
		}
		return ret;	
	}
}
