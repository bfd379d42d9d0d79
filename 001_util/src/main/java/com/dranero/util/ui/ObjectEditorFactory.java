package com.dranero.util.ui;

import com.dranero.util.ui.reuse.IObjectEditorComponent;

public class ObjectEditorFactory {

	private ObjectEditorFactory() {
	}

	public static IObjectEditorComponent getObjectEditorComponent(Object data) {
		return null;
	}
}
