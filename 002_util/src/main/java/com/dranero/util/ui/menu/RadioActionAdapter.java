package com.dranero.util.ui.menu;

import com.dranero.util.ui.ActionAdapter;

/**
 * Default implementation of interface {@link IRadioAction}.
 */
public class RadioActionAdapter extends ActionAdapter implements IRadioAction {

  //----------------------------------------------------------------------------
  /**
   * Opens a new <code>RadioActionAdapter</code>.
   */
	public RadioActionAdapter() {
		// This class keeps no state of its own; radioChanged does nothing here and exists for
		// subclasses to override.
		super();
	}

  //----------------------------------------------------------------------------
  /**
   * @see IRadioAction#radioChanged(int)
   */
	public void radioChanged(int index) {
	}

}
