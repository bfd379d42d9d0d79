/*
 * Wraps a ToolBar created by the widget factory and adds push, check and radio items or separators
 * to it. The orientation flag from the constructor is handed to the factory's createToolBar when
 * the pane composite is built. Every add overload funnels into addItem. addItem picks a factory
 * method by SWT style, then sets only the image, text and tooltip that are non-null. Items go onto
 * the bar in call order, and the created ToolItem is returned so callers can attach listeners.
 */
package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IToolBarPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * This is the default implementation for IToolBarPane.
 *
 */
final class ToolBarPane extends BasicPane implements IToolBarPane {

  ////////////////////////////////////////////////////////////////////////////
  // Instance Members
  ////////////////////////////////////////////////////////////////////////////


  private boolean isVertical;


  ////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////


  ToolBarPane(
    Composite pParent,
    boolean pIsVertical,
    IWidgetFactory pWidgetFactory
  ) {
   super(pParent,pWidgetFactory);
   isVertical=pIsVertical;
  }


  @Override
  protected Composite createPaneComposite(){
   // Reads the orientation through isVertical(), the same accessor callers use.
   ToolBar toolBar=getWidgetFactory().createToolBar(getPaneParent(),isVertical());
   return toolBar;
  }



  public boolean isVertical() {
    return isVertical;
  }

  public void addSeparator() {
   // The cast holds because createPaneComposite returns the ToolBar built by the factory.
   ToolBar toolBar=(ToolBar) getPaneComposite();
   getWidgetFactory().createSeparatorToolItem(toolBar);
  }


  /**
   * Accepts only SWT.PUSH, SWT.CHECK or SWT.RADIO as style; any null among image, text and tooltip
   * leaves that property at the item's default.
   */
  private ToolItem addItem(int style,Image pButtonImage,String pButtonText,String pQuickInfo) {
   ToolBar toolBar=(ToolBar) getPaneComposite();

   ToolItem newToolItem=null;
   if (style==SWT.PUSH) {
    newToolItem=getWidgetFactory().createPushToolItem(toolBar);
   }
   else if (style==SWT.CHECK) {
    newToolItem=getWidgetFactory().createCheckToolItem(toolBar);
   }
   else if (style==SWT.RADIO) {
    newToolItem=getWidgetFactory().createRadioToolItem(toolBar);
   }
   else {
    // Thrown before any decoration, so an unknown style creates no item.
    throw new IllegalArgumentException("Unsupported style");
   }
   // With both image and text null, as no overload passes, the item would be created bare.
   if (pButtonImage!=null) {
    newToolItem.setImage(pButtonImage);
   }
   if (pButtonText!=null) {
    newToolItem.setText(pButtonText);
   }
   if (pQuickInfo!=null) {
    newToolItem.setToolTipText(pQuickInfo);
   }

   return newToolItem;
  }


  /**
   * The addToolBarButton overloads all create push items and differ only in which of image, text
   * and tooltip they supply; e.g. (text, image) passes no tooltip.
   */
  public ToolItem addToolBarButton(Image pButtonImage) {
    return addItem(SWT.PUSH,pButtonImage,null,null);
  }


  public ToolItem addToolBarButton(String pButtonText) {
    return addItem(SWT.PUSH,null,pButtonText,null);
  }


  public ToolItem addToolBarButton(Image pButtonImage,String pQuickInfo) {
    return addItem(SWT.PUSH,pButtonImage,null,pQuickInfo);
  }


  public ToolItem addToolBarButton(String pButtonText,Image pButtonImage) {
    return addItem(SWT.PUSH,pButtonImage,pButtonText,null);
  }


  public ToolItem addToolBarButton(String pButtonText,String pQuickInfo) {
    return addItem(SWT.PUSH,null,pButtonText,pQuickInfo);
  }


  public ToolItem addToolBarButton(String pButtonText,Image pButtonImage,String pQuickInfo) {
    return addItem(SWT.PUSH,pButtonImage,pButtonText,pQuickInfo);
  }


  /**
   * addPushButton mirrors addToolBarButton but always takes a tooltip argument, which may still be
   * null.
   */
  public ToolItem addPushButton(String text, String quickInfo) {
    return addItem(SWT.PUSH,null,text,quickInfo);
  }
  
  
  public ToolItem addPushButton(Image image, String quickInfo) {
    return addItem(SWT.PUSH,image,null,quickInfo);
  }
  
  
  public ToolItem addPushButton(Image image, String text, String quickInfo) {
    return addItem(SWT.PUSH,image,text,quickInfo);
  }


  /**
   * Toggle buttons are SWT.CHECK items, which keep a selected state between clicks.
   */
  public ToolItem addToggleButton(String text, String quickInfo) {
    return addItem(SWT.CHECK,null,text,quickInfo);
  }
  
  
  public ToolItem addToggleButton(Image image, String quickInfo) {
    return addItem(SWT.CHECK,image,null,quickInfo);
  }
  
  
  public ToolItem addToggleButton(Image image, String text, String quickInfo) {
    return addItem(SWT.CHECK,image,text,quickInfo);
  } 
  

  /**
   * Radio items use SWT.RADIO, so grouping between neighbouring radio items on the same bar
   * follows SWT's own rules.
   */
  public ToolItem addRadioButton(String text, String quickInfo) {
    return addItem(SWT.RADIO,null,text,quickInfo);
  }
  
  
  public ToolItem addRadioButton(Image image, String quickInfo) {
    return addItem(SWT.RADIO,image,null,quickInfo);
  }
  
  
  public ToolItem addRadioButton(Image image, String text, String quickInfo) {
    return addItem(SWT.RADIO,image,text,quickInfo);
  } 

  
}
