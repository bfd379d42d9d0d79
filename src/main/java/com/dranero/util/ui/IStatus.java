/*
 * Empty marker type that declares no methods for implementors to provide.
 */
package com.dranero.util.ui;

public interface IStatus {

}
