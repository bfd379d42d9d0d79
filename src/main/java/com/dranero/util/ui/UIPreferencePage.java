/*
 * Builds a preference page that shows the editor widget factories from the shared container as
 * radio buttons, one per factory, with the active factory's button selected. Button index i
 * matches factory index i in the container's array. On OK, that index is written to the plugin
 * preference store under the editor widget factory key. Restore defaults resets that key and then
 * re-selects the buttons from the container's active index. The button array exists only after
 * createContents runs, so refreshUIFromData checks it for null.
 */
package com.dranero.util.ui;

import com.dranero.util.UtilConstants;
import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.lfsupport.EditorWidgetFactoryContainer;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for dranero UI related settings page.
 */

public class UIPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Null until createContents runs; its order matches the factory array returned by the
	 * container.
	 */
	private Button[] fPrefRadioButtons;

	/**
	 * Create page content.
	 */
	protected Control createContents(Composite parent) {
		Control ret = null;

		IGridLayoutPane glp = PaneFactory.createGridLayoutPaneEqualCols(parent, 1);
		IGridLayoutData glData = glp.createGridLayoutData(4, 1, true, false);
		IGridLayoutPane widgetFactoryGlp = glp.addGridLayoutPane("Editor Widget Factories", 1, glData);
		IWidgetFactory[] wFactories = EditorWidgetFactoryContainer.getSingleton().getWidgetFactories();
		fPrefRadioButtons = new Button[wFactories.length];
		for (int i = 0; i < wFactories.length; i++) {
			IWidgetFactory factory = wFactories[i];
			String fullName = factory.getClass().toString();
			// Example: toString gives "class a.b.Foo", so the text after the last dot is "Foo";
			// with no dot, lastIndexOf returns -1 and the whole string is kept.
			String name = fullName.substring(fullName.lastIndexOf(".") + 1);
			if (factory instanceof ILabel) {
				name = ((ILabel) factory).getName();
			}
			fPrefRadioButtons[i] = widgetFactoryGlp.addRadioButton(name);
			fPrefRadioButtons[i].setToolTipText(fullName);
			// If the active index lies outside 0..length-1, no button starts selected.
			if (i == EditorWidgetFactoryContainer.getSingleton().getActiveWidgetFactoryIndex()) {
				fPrefRadioButtons[i].setSelection(true);
			} else {
				fPrefRadioButtons[i].setSelection(false);
			}
		}
		ret = glp.getComposite();
		ret.setLayoutData(new GridData(0));
		return ret;
	}

	/**
	 * Initialize this preference page.
	 * @see IWorkbenchPreferencePage#init(IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		refreshUIFromData();
	}

	/**
	 * Refresh UI with the active widget factory index.
	 */
	private void refreshUIFromData() {
		int activeWidgetFactoryIndex = EditorWidgetFactoryContainer.getSingleton().getActiveWidgetFactoryIndex();
		// An active index at or past the array length leaves every button unchanged; a negative
		// index clears them all.
		if (fPrefRadioButtons != null && activeWidgetFactoryIndex < fPrefRadioButtons.length) {
			for (int i = 0; i < fPrefRadioButtons.length; i++) {
				Button radio = fPrefRadioButtons[i];
				if (radio != null) {
					radio.setSelection(i == activeWidgetFactoryIndex);
				}
			}
		}
	}

	/**
	 * Refresh PreferenceStore based on informations entered by the UI.
	 */
	private void refreshDataFromUI() {
		for (int i = 0; i < fPrefRadioButtons.length; i++) {
			Button radio = fPrefRadioButtons[i];
			// If several buttons are selected, the last one's index is stored; if none is, the
			// store is left untouched.
			if (radio.getSelection()) {
				UtilPlugin.getInstance().getPreferenceStore().setValue(UtilConstants.EDITOR_WIDGET_FACTORY_INDEX, i);
			}
		}
	}

	/**
	 * Handle defaults.
	 */
	protected void performDefaults() {
		super.performDefaults();

		// The stored key is reset before the radios are re-synced, so the buttons never show a
		// choice the store no longer holds.
		UtilPlugin.getInstance().getPreferenceStore().setToDefault(UtilConstants.EDITOR_WIDGET_FACTORY_INDEX);
		refreshUIFromData();
	}

	/**
	 * Helper method calculates the selected radio button index by inspecting
	 * the control state of the available radio buttons.
	 * @return the index of selected radio button.
	 */
	private int calculateSelectedRadioButtonIndex() {
		for (int i = 0; i < fPrefRadioButtons.length; i++) {
			Button radio = fPrefRadioButtons[i];
			if (radio.getSelection()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Handle changes and persist informations.
	 */
	public boolean performOk() {
		// The store is written first, so the parent's OK handling runs after the new index is
		// saved.
		refreshDataFromUI();
		return super.performOk();
	}
}
