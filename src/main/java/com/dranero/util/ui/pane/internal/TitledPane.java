package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ITitledPane;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * This is the abstract super class of all panes that offer a title.
 *
 */
public abstract class TitledPane extends BasicPane implements ITitledPane {

  ////////////////////////////////////////////////////////////////////////////
  // Instance Members
  ////////////////////////////////////////////////////////////////////////////


  private String title;


  ////////////////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////////////////


  /**
   * Creates a new instance TitledPane. See class description for further details.
   * 
   */

  public TitledPane(
    Composite pParent,
    String pTitle,
    IWidgetFactory pWidgetFactory
  ) {

    super(pParent,pWidgetFactory);
	// The title is only stored here and nothing shows it yet.
	title = pTitle;
  }


  
 public void setTitle(String title)
 {
	 this.title = title;

	 // Only a Group composite displays text. For other composites the title is kept just in the
	 // field and returned by getTitle.
	 if (getPaneComposite() instanceof Group)
	 {
		 Group group = (Group)getComposite(); 
		 group.setText(title);
	 }
 }

 public String getTitle()
 {
	 return title;
 }


}
