package com.dranero.util.projectinfo;

import org.eclipse.ui.IMemento;

/**
 * This class provides the base implementation for a complex info. A complex info is
 * part of an eclipse project complex info tree (XML format). In addition to the 
 * standard Properties you can store complex infos in the project info tree. For this
 * you have to implement this class and register it for a root element name of your
 * choice. 
 * <b>Example:</b>
 * <p><pre>
 *  ProjectInfo.addComplexInfoHandler("QualifierPrefs", new QualifierPrefPart());
 * </pre></p><p>
 * This ensures that all data that is stored under the root element name <tt>QualifierPrefs</tt>
 * is handed to your complex info handler class. If a complex info object is generated
 * using the method <tt>createInfoObject</tt> then the attribute <tt>input</tt> is
 * filled with the existing data (<tt>null</tt> in case there is no data stored yet).
 * </p>
 */
public abstract class ComplexInfo {
	
  /**
   * This method has to be implemented to store the data of the given complex info
   * object the given implementation.
   * 
   * @param memento the <code>IMemento</code> to store the data.
   */
  public abstract void saveState(IMemento memento);
	
  /**
   * This method has to be implemented to create a new complex info object (e.g. 
   * page settings for a multipage editor) from the given IMemento.
   * 
   * @param memento this object contains the data tree. If no data is present
   *                in the current project for this complex info, this argument has 
   *                the value <tt>null</tt>. 
   */
  public abstract Object createInfoObject(IMemento memento);
}
