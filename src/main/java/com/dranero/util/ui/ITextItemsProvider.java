package com.dranero.util.ui;

/**
 * A source of strings offered while completing typed text.
 */
public interface ITextItemsProvider {

	/**
	 * Return items to support text completion
	 * @return text items
	 */
	public String[] getTextItems();

}
