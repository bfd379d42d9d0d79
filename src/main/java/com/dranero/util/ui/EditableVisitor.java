package com.dranero.util.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;

public class EditableVisitor implements IControlVisitor {

	/**
	 * Bit flags for controlTypes; they are combined with |.
	 */
	public static int COMBO = 1;
	public static int BUTTON_RADIO = 2;
	public static int BUTTON_CHECK = 4;
	public static int BUTTON_PRESS = 8;
	public static int TEXT = 16;
	public static int SLIDER = 32;
	/**
	 * -1 has every bit set, so it selects every control type.
	 */
	public static int ALL_CONTROLS = -1;
	/**
	 * Press buttons are left out: 1 | 2 | 4 | 16 | 32 gives 55.
	 */
	public static int DEFAULT_CONTROLS = COMBO | BUTTON_CHECK | BUTTON_RADIO | TEXT | SLIDER;

	private boolean editable;
	private int controlTypes;

	/**
	 * Set editable / not editable for text controls and check / radio buttons with
	 * default control types
	 * @param editable
	 */
	public EditableVisitor(boolean editable) {
		this(editable, DEFAULT_CONTROLS);
	}

	/**
	 * Set editable / not editable for for text controls and check / radio buttons if
	 * included in given control types
	 * @param editable
	 * @param controlTypes
	 */
	public EditableVisitor(boolean editable, int controlTypes) {
		this.editable = editable;
		this.controlTypes = controlTypes;
	}

	public boolean visit(Control control) {
		boolean ret = true;
		if ((controlTypes & TEXT) > 0 && control instanceof Text) {
			Text text = (Text) control;
			// A Text stays enabled and only turns read-only; the other controls are disabled
			// instead.
			text.setEditable(editable);
		} else if (control instanceof Button) {
			Button button = (Button) control;
			int style = button.getStyle();
			// A button is handled if any selected kind matches its style bits.
			if (((controlTypes & BUTTON_CHECK) > 0 && (style & SWT.CHECK) > 0)
				|| ((controlTypes & BUTTON_RADIO) > 0 && (style & SWT.RADIO) > 0)
				|| ((controlTypes & BUTTON_PRESS) > 0 && (style & SWT.PUSH) > 0)) {
				button.setEnabled(editable);
			}
		} else if ((controlTypes & SLIDER) > 0 && control instanceof Slider) {
			Slider slider = (Slider) control;
			slider.setEnabled(editable);
		} else if ((controlTypes & COMBO) > 0 && control instanceof Combo) {
			Combo combo = (Combo) control;
			combo.setEnabled(editable);
		}
		return ret;
	}

	public boolean isEditable() {
		return editable;
	}
}
