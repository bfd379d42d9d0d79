/*
 * Static SWT helpers. They provide a recursive walk over a control tree driven by a visitor, and a
 * focus search built on that walk. They also keep cached system background colours for editable
 * and read-only viewers. Clipboard and select-all actions dispatch on the concrete text widget
 * type.
 */
package com.dranero.util.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class SWTUtil {

	private SWTUtil() {
	}

	/**
	 * Visits depth-first, each parent before its children; a false result from visit skips that
	 * control's descendants but not its later siblings.
	 */
	public static void visitControl(Control control,
		IControlVisitor controlVisitor) {
		boolean continueVisiting = controlVisitor.visit(control);
		if (continueVisiting && control instanceof Composite) {
			Composite composite = (Composite) control;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control childControl = children[i];
				visitControl(childControl, controlVisitor);
			}
		}
	}

	private static Color color_EditableViewerBackground;

	/**
	 * Returns the cached colour while the current list background has the same RGB; when the
	 * system colour changes, the new one replaces the cache.
	 */
	public static Color getEditableViewerBackground() {
		Color c1 = Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
		if (color_EditableViewerBackground != null
			&& c1.getRGB().equals(color_EditableViewerBackground.getRGB())) {
			c1.dispose();
		} else {
			color_EditableViewerBackground = c1;
		}
		return color_EditableViewerBackground;
	}

	private static Color color_ReadOnlyViewerBackground;

	/**
	 * Uses the same caching as the editable colour, but with the widget background.
	 */
	public static Color getReadOnlyViewerBackground() {
		Color c1 = Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		if (color_ReadOnlyViewerBackground != null
			&& c1.getRGB().equals(color_ReadOnlyViewerBackground.getRGB())) {
			c1.dispose();
		} else {
			color_ReadOnlyViewerBackground = c1;
		}
		return color_ReadOnlyViewerBackground;
	}

	/**
	 * Returns null when no control in the tree has focus; after a hit, the visitor stops
	 * descending into further composites.
	 */
	public static Control findFocusControl(Control control) {
		FocusControlSeachVisitor fcsv = new FocusControlSeachVisitor();
		SWTUtil.visitControl(control, fcsv);
		return fcsv.getFocusControl();
	}

	/**
	 * Each action works on Text and StyledText, and all but selectAll also work on Combo; other
	 * controls are ignored.
	 */
	public static class BasicControlActions {

		public static void cut(Control control) {
			if (control instanceof Text) {
				Text textControl = (Text) control;
				textControl.cut();
			} else if (control instanceof Combo) {
				Combo comboControl = (Combo) control;
				comboControl.cut();
			} else if (control instanceof StyledText) {
				StyledText styledTextControl = (StyledText) control;
				styledTextControl.cut();
			}
		}

		public static void paste(Control control) {
			if (control instanceof Text) {
				Text textControl = (Text) control;
				textControl.paste();
			} else if (control instanceof Combo) {
				Combo comboControl = (Combo) control;
				comboControl.paste();
			} else if (control instanceof StyledText) {
				StyledText styledTextControl = (StyledText) control;
				styledTextControl.paste();
			}
		}

		public static void copy(Control control) {
			if (control instanceof Text) {
				Text textControl = (Text) control;
				textControl.copy();
			} else if (control instanceof Combo) {
				Combo comboControl = (Combo) control;
				comboControl.copy();
			} else if (control instanceof StyledText) {
				StyledText styledTextControl = (StyledText) control;
				styledTextControl.copy();
			}
		}

		public static void selectAll(Control control) {
			if (control instanceof Text) {
				Text textControl = (Text) control;
				textControl.selectAll();
			} else if (control instanceof Combo) {
				// combos are left unchanged
			} else if (control instanceof StyledText) {
				StyledText styledTextControl = (StyledText) control;
				styledTextControl.selectAll();
			}
		}
	}
}
