package com.dranero.util.ui.core;

import com.dranero.util.core.IConstants;

/**
 * Constants used within dranero.ui plugin.
 */
public class UIConstants implements IConstants {

	/** the width of the wizard */
	public static final int SIZING_WIZARD_WIDTH = 500;

	/** the height of the wizard */
	public static final int SIZING_WIZARD_HEIGHT = 500;

	/**
	 * Orientation Constants.
	 */
	public final static class RADIOBUTTON {

		/** Orientation constant */
		public final static int HORIZONTAL = 1;

		/** Orientation constant */
		public final static int VERTICAL = 2;
	}
	
	/**
	 * Declared on UIConstants itself, not in a nested class, so it is read as
	 * UIConstants.CHECKBOX. Its value 0 is the same as BUTTON.CLASS.
	 */
	public final static int CHECKBOX = 0;

	/** All labels for buttons. */
	public final static class BUTTONLABELS {

		/** Button label */
		public final static String OK = "OK";

		/** Button label */
		public final static String CLOSE = "Close";

		/** Button label */
		public final static String BROWSE = "Browse...";

		/** Button label */
		public final static String CLASS = "Class";

		/** Button label */
		public final static String PACKAGE = "Package";

		/** Button label */
		public final static String ADD = "Add";

		/** Button label */
		public final static String REMOVE = "Remove";

		/** Button label */
		public final static String EDIT = "Edit";
	}

	/** All Buttons. */
	public final static class BUTTON {

		/** Button id */
		public final static int CLASS = 0;

		/** Button id */
		public final static int PACKAGE = 1;

	}

	/** All default text strings. */
	public final static class DEFAULTTEXT {

		/** default text constant: no name was specified */
		public final static String TEXT_NO_NAME_SPECIFIED = "<no name specified>";

	}
}
