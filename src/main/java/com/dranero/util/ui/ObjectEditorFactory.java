package com.dranero.util.ui;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.DefaultObjectEditorComponent;
import com.dranero.util.ui.reuse.IObjectEditorComponent;

import org.eclipse.jface.viewers.IStructuredSelection;

public class ObjectEditorFactory {

	private ObjectEditorFactory() {
	}

	/**
	 * Returns the editor for the given data; a selection stands for its first element.
	 * The default editor shows the text of the element.
	 */
	public static IObjectEditorComponent getObjectEditorComponent(Object data) {
		// Only the first element of a selection is edited. An empty selection yields null data.
		if (data instanceof IStructuredSelection) {
			data = ((IStructuredSelection) data).getFirstElement();
		}
		IObjectEditorComponent ret = new DefaultObjectEditorComponent() {
			public void initContainer(IGridLayoutPane userArea) {
				// The element is shown through String.valueOf in a read-only text field.
				userArea.addTextField(String.valueOf(getData()), true, userArea.createGridLayoutData(4, 1, true, false));
			}
		};
		ret.setData(data);
		return ret;
	}
}
