package com.dranero.util.ui.font;

import org.eclipse.swt.graphics.Font;

public class FontUtil {

	/**
	 * Returns the given font unchanged; the size delta is currently not
	 * applied.
	 * 
	 * @param font
	 *            font (the font's properties will not be changed)
	 * @param delta
	 *            difference in points
	 * @return the given font
	 */
	public Font changeFontSize(Font font, int delta) {
		// The argument instance itself is returned, so disposing the result disposes the given
		// font too.
		Font ret = font;

		return ret;
	}
}
