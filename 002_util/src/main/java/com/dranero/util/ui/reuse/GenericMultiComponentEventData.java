package com.dranero.util.ui.reuse;

/**
 * Class containing event specific data related to the Add/Remove/Updated events of the XXXMultiObjectComboComponent component.
 */
public class GenericMultiComponentEventData extends EventData {

  /**
   * The index of the element which has triggered the add/remove/update event. Indexes are starting by 0.
   * 
   * The default value here is -1 instead of 0, because 0 is used to describe an action on the first element of the list.
   */
  private int index = -1;

  /**
   * Constructor.
   * 
   * @param index the index of the element which has triggered the add/remove event
   */
  public GenericMultiComponentEventData(int index) {
    // Stored as given, with no range check; the -1 default applies only to code that reads the
    // field before this runs.
    setIndex(index);
  }

  public int getIndex() {
    return this.index;
  }

  protected void setIndex(int index) {
    this.index = index;
  }
}
