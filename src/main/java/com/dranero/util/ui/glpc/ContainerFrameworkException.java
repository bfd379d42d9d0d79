/*
 * Unchecked IllegalStateException for container lifecycle misuse, such as composing twice.
 */
package com.dranero.util.ui.glpc;

public class ContainerFrameworkException extends IllegalStateException {

	public ContainerFrameworkException() {
		super();
	}

	public ContainerFrameworkException(String message) {
		super(message);
	}

}
