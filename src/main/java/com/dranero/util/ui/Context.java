/*
 * Base context that leaves supplying the context objects to each subclass.
 */
package com.dranero.util.ui;

public abstract class Context implements IContext {

	public abstract Object[] getContextObjects();
}
