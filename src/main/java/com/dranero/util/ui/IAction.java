/*
 * Single operation that is run against the objects of a supplied context.
 */
package com.dranero.util.ui;

public interface IAction {

	void process(IContext context);

}
