/*
 * Lets a component be switched between editable and read-only, and queried for that state.
 */
package com.dranero.util.ui;

public interface IEditable {

	public void setEditable(boolean editable);

	public boolean isEditable();
}
