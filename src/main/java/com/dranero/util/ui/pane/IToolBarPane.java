/*
 * Toolbar contract returning SWT ToolItems instead of Buttons. It extends only IBasicPane, so its
 * addPushButton, addToggleButton and addRadioButton are not ICompoundPane overloads, and
 * isVertical tells a vertical toolbar from a horizontal one.
 */
package com.dranero.util.ui.pane;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolItem;

public interface IToolBarPane extends IBasicPane
{
	public ToolItem addToolBarButton(Image pImage);
	public ToolItem addToolBarButton(String pString); 
	public ToolItem addToolBarButton(String pString, Image pImage); 
	public ToolItem addToolBarButton(Image pImage, String pTip); 
	public ToolItem addToolBarButton(String pString, String pTip); 
	public ToolItem addToolBarButton(String pString, Image pImage, 
		                                  String pTip); 
	
	public ToolItem addPushButton(String pString, String pTip); 
	public ToolItem addPushButton(Image pImage, String pTip);
	/**
	 * Here the image precedes the text, whereas addToolBarButton(String, Image, String) puts the
	 * text first.
	 */
	public ToolItem addPushButton(Image pImage, String pString, 
		                               String pTip);
	
	public ToolItem addToggleButton(String pString, String pTip); 
	public ToolItem addToggleButton(Image pImage, String pTip); 
   public ToolItem addToggleButton(Image pImage, String pString, 
		                                 String pTip); 
	
	public ToolItem addRadioButton(String pString, String pTip); 
	public ToolItem addRadioButton(Image pImage, String pTip);
	public ToolItem addRadioButton(Image pImage, String pString, 
		                                String pTip); 
	
	public void addSeparator();
	public boolean isVertical(); 
}
