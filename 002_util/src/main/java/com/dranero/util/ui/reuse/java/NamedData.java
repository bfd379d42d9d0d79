package com.dranero.util.ui.reuse.java;

/**
 * Data object with a name.
 */
public abstract class NamedData extends Data implements INamedData {

	/** name of the data object. */
	private String m_name;

	public NamedData() {
		super();
	}

	public NamedData(String name) {
		this();
		setName(name);
	}

	/**
	 * Get the name.
	 * 
	 * @return the name, an empty string if none is set
	 */
	public String getName() {
		// A null name is replaced by an empty string, so getName never returns null.
		if (m_name == null) {
			m_name = "";
		}
		return m_name;
	}

	/**
	 * Set the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		String oldName = this.m_name;

		// A null argument throws a NullPointerException. The first real set fires an event with
		// old value null.
		if (!name.equals(oldName)) {
			this.m_name = name;
			getPropertyChangeSupport().firePropertyChange("name", oldName, name);
		} // end if
	}
}
