package com.dranero.util.projectinfo;

import org.eclipse.core.resources.IProject;

  /**
 * provides new listener interface to listen ProjectInfo property change events.
 * propertyChanged() method is called for all registered listeners after the property
 * change has been successfully stored to the project info.
 */
public interface IProjectInfoPropertyListener {

  /**
   * The property with the name <code>name</code> is changed in project <code>prj</code>.
   * If <code>newValue</code> is <code>null</code> the property was removed.
   * <br>
   * If implementing classes access the list of properties of the project
   * the new value is already stored.
   */
  public void propertyChanged(IProject prj, String name, String oldValue, String newValue);
}
