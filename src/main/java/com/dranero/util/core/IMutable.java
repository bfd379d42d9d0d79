package com.dranero.util.core;

/**
 * Basic interface of value objects which might (or must) be implemented to be used
 * in some dialogs.<br>
 * 
 */
public interface IMutable {
	
	/**
	 * @return <code>String</code> As stated in {@link IMutable}, mutables are used to read
	 * or change a value via UI. Therefore a mutable should return it's value as
	 * defined in the UI.<br>
	 * The UI often shows the value of it's mutables in a textField, therefore it is
	 * usual to implement this method as follows: <code>return getText();</code>
	 */
	public String getValue();
	
	/**
	 * @param value -- sets the value of the mutable internal (for example in a private field)
	 * This method is called by UI to notify the mutable that the user has changed the value
	 * shown in the UI (e.g. a textField).<br>
	 * Again, as mentioned in the documentation of {@link #getValue()}, it's usual to
	 * implement it this way: <code>setText(text);</code>
	 */
	public void setValue(String value);
	
}
