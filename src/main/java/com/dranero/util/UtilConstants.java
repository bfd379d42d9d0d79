package com.dranero.util;

/**
 * This class offers global constants that are used by the classes of the <b>com.dranero.util</b>
 * package.
 */
public class UtilConstants {

	/**
	 * A usual 16x16 zoom out icon
	 */
	public final static String ICON_NAME_COLLAPSE_ALL = "collapseall.gif";

	/**
	 * A usual 16x16 refresh icon
	 */
	public final static String ICON_NAME_REFRESH = "refresh.gif";

	/**
	 * Index for retrieving and storing the index that determines the widget factory for each editor
	 * in the editor data hashtable
	 */
	public final static String EDITOR_WIDGET_FACTORY_INDEX = "editor widget factory index";

}
