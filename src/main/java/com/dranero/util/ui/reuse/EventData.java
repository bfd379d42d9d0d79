/*
 * Abstract base for event data classes; it holds no state of its own.
 */
package com.dranero.util.ui.reuse;

public abstract class EventData {

	public EventData() {
	}

}
