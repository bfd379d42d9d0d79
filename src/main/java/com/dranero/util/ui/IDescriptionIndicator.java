package com.dranero.util.ui;

/**
 * Interface for indicators which are capable to indicate description
 * information.
 *
 */
public interface IDescriptionIndicator {

	/**
	 * Indicate the given description information
	 * @param description description information to be indicated
	 */
	void indicateDescription(String description);
}
