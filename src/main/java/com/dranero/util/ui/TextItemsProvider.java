/*
 * Default completion source that returns a new empty array on every call.
 */
package com.dranero.util.ui;

public class TextItemsProvider implements ITextItemsProvider {

	public TextItemsProvider() {
	}

	public String[] getTextItems() {
		String[] ret = new String[0];
		return ret;
	}

}
