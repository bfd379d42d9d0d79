/*
 * Static entry point that creates column handlers for one table model column and returns each as
 * an IColumnHandler. The text, checkbox and combo handler constructors are protected, so code
 * outside this package builds them here.
 */
package com.dranero.util.ui.viewer.table.column;

import javax.swing.table.TableModel;

/**
 * Class to return instances for various column handlers.
 */
public class ColumnHandlerFactory {

  /**
   * Private so the factory is used only through its static methods.
   */
  private ColumnHandlerFactory() {
    
  }
  
  public static IColumnHandler createDefaultColumnHandler(TableModel pTableModel, int pColNum) {
    return new TextColumnHandler(pTableModel, pColNum);
  }

  public static IColumnHandler createNumerikColumnHandler(TableModel pTableModel, int pColNum) {
    return new NumerikColumnHandler(pTableModel, pColNum);
  }

  public static IColumnHandler createBooleanColumnHandler(TableModel pTableModel, int pColNum) {
    return new CheckBoxColumnHandler(pTableModel, pColNum);
  }

  public static IColumnHandler createComboBoxColumnHandler(TableModel pTableModel, int pColNum, String[] pComboItems) {
    return new ComboBoxColumnHandler(pTableModel, pColNum, pComboItems);
  }

}
