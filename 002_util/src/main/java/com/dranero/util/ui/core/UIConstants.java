/*
 * Groups shared UI constants: sizing-wizard page dimensions, a placeholder for missing names,
 * button labels, and integer codes for button kinds and radio-button layout.
 */
package com.dranero.util.ui.core;

import com.dranero.util.core.IConstants;

public class UIConstants implements IConstants {

   /**
    * The width of the sizing page.
    */
   public final static int SIZING_WIZARD_WIDTH = 500;

   /**
    * The height of the sizing page.
    */
   public static final int SIZING_WIZARD_HEIGHT = 500;   

	public static final class DEFAULTTEXT {
		public static final String TEXT_NO_NAME_SPECIFIED =
			"<no name specified>";
	}

	public static final class BUTTON {		
		public static final int CLASS = 0;
		public static final int PACKAGE = 1;
	}

	public static final class BUTTONLABELS {
		public static final String OK = "OK";
		public static final String CLOSE = "Close";
		public static final String BROWSE = "Browse...";
		public static final String CLASS = "Class";
		public static final String PACKAGE = "Package"; 
		public static final String ADD = "Add";
		public static final String REMOVE = "Remove";
		public static final String EDIT = "Edit";
	}

	/**
	 * CHECKBOX shares the value 0 with BUTTON.CLASS, so these codes are only distinct within their
	 * own group.
	 */
	public static final int CHECKBOX = 0;

	/* Radio buttons layout indicator */
	public static final class RADIOBUTTON {
		/**
		 * Layout codes start at 1, so 0 is not a radio-button layout value.
		 */
		public static final int HORIZONTAL = 1;
		public static final int VERTICAL = 2;
	}

}
