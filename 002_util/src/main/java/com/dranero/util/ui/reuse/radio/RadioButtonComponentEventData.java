/*
 * Event data for a radio-button component event: passes the event type to the superclass and can
 * also carry the radio chooser that the event concerns.
 */
package com.dranero.util.ui.reuse.radio;

import com.dranero.util.ui.reuse.GenericMultiComponentEventData;
import com.dranero.util.ui.reuse.chooser.IRadioChooser;

public class RadioButtonComponentEventData extends GenericMultiComponentEventData
{
  private IRadioChooser radioChooser;

  public RadioButtonComponentEventData(int type)
  {
    super(type);
  }

  public RadioButtonComponentEventData(int type, IRadioChooser chooser)
  {
    super(type);
    
    setRadioChooser(chooser);
  }

  public final IRadioChooser getRadioChooser()
  {
    return this.radioChooser;
  }

  /**
   * Private, so the chooser can only be given at construction; the one-argument constructor leaves
   * it null.
   */
  private void setRadioChooser(IRadioChooser radioChooser)
  {
    this.radioChooser = radioChooser;
  }

}
