/*
 * Supplies, as an array, the objects an action works on.
 */
package com.dranero.util.ui;

public interface IContext {
	
	Object[] getContextObjects();
}
