package com.dranero.util.ui.dialog;

/**
 * Represents the logon information
 * for security purpose.
 *
 */
public interface ILogonInformation {

	/**
	 * @return Returns the userName.
	 */
	public String getUserName();

	/**
	 * @return Returns the password.
	 */
	public String getPassword();

}
