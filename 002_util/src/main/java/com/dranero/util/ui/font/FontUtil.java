/*
 * Holds an instance helper whose size method returns the font passed in.
 */
package com.dranero.util.ui.font;

import org.eclipse.swt.graphics.Font;

public class FontUtil {
	
	public FontUtil() {
		
	}
	
	public Font changeFontSize(Font font, int size) {
		
		Font changedFont = font;
	    
		return changedFont;
	}
}
