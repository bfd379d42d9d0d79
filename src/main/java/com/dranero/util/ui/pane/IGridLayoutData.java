/*
 * Exposes the SWT GridData alignment constants, where DEFAULT equals BEGINNING, and getGridData to
 * obtain the resulting SWT GridData.
 */
package com.dranero.util.ui.pane;

import org.eclipse.swt.layout.GridData;

public interface IGridLayoutData
{
  public int BEGINNING = GridData.BEGINNING; 
  public int CENTER = GridData.CENTER; 
  public int END = GridData.END; 
  public int FILL = GridData.FILL; 
  public int DEFAULT = GridData.BEGINNING; 
  
  public GridData getGridData(); 
}
