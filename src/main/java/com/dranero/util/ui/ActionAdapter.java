/*
 * Base action whose process does nothing; subclasses override it as needed.
 */
package com.dranero.util.ui;

public abstract class ActionAdapter implements IAction {

	public void process(IContext context) {
	}
}
