package com.dranero.util.ui.pane;

import com.dranero.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.glpc.IGridLayoutPaneContainer;
import com.dranero.util.ui.lfsupport.DefaultWidgetFactory;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.internal.IntPaneFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * Factory for panes. The creation of panes is done by the static
 * methods of this class.
 */
public class PaneFactory {
	// Default widget factory.
	private static IWidgetFactory defaultWidgetFactory = new DefaultWidgetFactory();

	/**
	 * Only static methods; the private constructor prevents instances.
	 */
	private PaneFactory() {
	}

	/**
	 * Constructs a simple pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @returns                 SimplePane.
	 *  
	 */
	public static ISimplePane createSimplePane(Composite pParent) {
		// Untitled variants pass null as title; defaultWidgetFactory is one static instance shared
		// by every pane created without an explicit factory.
		return IntPaneFactory.createSimplePane(pParent, null,
				defaultWidgetFactory);
	}

	/**
	 * Constructs a simple pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * 
	 * @returns                 SimplePane.
	 *  
	 */
	public static ISimplePane createSimplePane(Composite pParent,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createSimplePane(pParent, null, pFactory);
	}

	/**
	 * Constructs a simple pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pTitle       Title of the simple pane
	 * @returns                 SimplePane.
	 *  
	 */
	public static ISimplePane createSimplePane(Composite pParent, String pTitle) {
		return IntPaneFactory.createSimplePane(pParent, pTitle,
				defaultWidgetFactory);
	}

	/**
	 * Constructs a simple pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pTitle       Title of the simple pane
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * @returns                 SimplePane.
	 *  
	 */
	public static ISimplePane createSimplePane(Composite pParent,
			String pTitle, IWidgetFactory pFactory) {
		return IntPaneFactory.createSimplePane(pParent, pTitle, pFactory);
	}

	/**
	 * Constructs a grid layout pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pColumns     Number of columns of the grid layout   
	 *                         pane.                            
	 * @returns                 GridLayoutPane.
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPane(Composite pParent,
			int pColumns) {
		// false leaves the columns unequal; the EqualCols methods pass true instead.
		return IntPaneFactory.createGridLayoutPane(pParent, null, pColumns,
				false, defaultWidgetFactory);
	}

	/**
	 * Constructs a grid layout pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pColumns     Number of columns of the grid layout   
	 *                         pane.                            
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * 
	 * @returns                 GridLayoutPane.
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPane(Composite pParent,
			int pColumns, IWidgetFactory pFactory) {
		return IntPaneFactory.createGridLayoutPane(pParent, null, pColumns,
				false, pFactory);
	}

	/**
	 * Constructs a grid layout pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pColumns     Number of columns of the grid layout   
	 *                         pane.                            
	 * @returns                 GridLayoutPane.
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneEqualCols(
			Composite pParent, int pColumns) {
		// Same as createGridLayoutPane, but with true to request equal columns.
		return IntPaneFactory.createGridLayoutPane(pParent, null, pColumns,
				true, defaultWidgetFactory);
	}

	/**
	 * Constructs a grid layout pane.
	 * 
	 * @param     pParent      SWT parent widget.
	 * @param     pColumns     Number of columns of the grid layout   
	 *                         pane.                            
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * @returns                 GridLayoutPane.
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneEqualCols(
			Composite pParent, int pColumns, IWidgetFactory pFactory) {
		return IntPaneFactory.createGridLayoutPane(pParent, null, pColumns,
				true, pFactory);
	}

	/**
	 * Constructs a grid layout pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @param     pTitle       Title of the grid layout pane
	 * @param     pColumns     Number of columns of the grid layout 
	 *                         pane.                            
	 * @returns                 GridLayoutPane.  
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneWithTitle(
			Composite pParent, String pTitle, int pColumns) {
		// The title is passed through; the equal-columns flag stays false.
		return IntPaneFactory.createGridLayoutPane(pParent, pTitle, pColumns,
				false, defaultWidgetFactory);
	}

	/**
	 * Constructs a grid layout pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @param     pTitle       Title of the grid layout pane
	 * @param     pColumns     Number of columns of the grid layout 
	 *                         pane.                            
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * 
	 * @returns                 GridLayoutPane.  
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneWithTitle(
			Composite pParent, String pTitle, int pColumns,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createGridLayoutPane(pParent, pTitle, pColumns,
				false, pFactory);
	}

	/**
	 * Constructs a grid layout pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @param     pTitle       Title of the grid layout pane
	 * @param     pColumns     Number of columns of the grid layout 
	 *                         pane.                            
	 * 
	 * @returns                 GridLayoutPane.  
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneWithTitleEqualCols(
			Composite pParent, String pTitle, int pColumns) {
		// Title plus equal columns: both options set.
		return IntPaneFactory.createGridLayoutPane(pParent, pTitle, pColumns,
				true, defaultWidgetFactory);
	}

	/**
	 * Constructs a grid layout pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @param     pTitle       Title of the grid layout pane
	 * @param     pColumns     Number of columns of the grid layout 
	 *                         pane.                            
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * 
	 * @returns                 GridLayoutPane.  
	 *  
	 */
	public static IGridLayoutPane createGridLayoutPaneWithTitleEqualCols(
			Composite pParent, String pTitle, int pColumns,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createGridLayoutPane(pParent, pTitle, pColumns,
				true, pFactory);
	}

	/**
	 * Constructs a tabbed pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @returns                 TabbedPane.  
	 *  
	 */
	public static ITabbedPane createTabbedPane(Composite pParent) {
		// Tabbed panes take no title argument, only the widget factory.
		return IntPaneFactory.createTabbedPane(pParent, defaultWidgetFactory);
	}

	/**
	 * Constructs a tabbed pane.  
	 *
	 * @param     pParent      SWT parent widget.  
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 * 
	 * @returns                 TabbedPane.  
	 *  
	 */
	public static ITabbedPane createTabbedPane(Composite pParent,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createTabbedPane(pParent, pFactory);
	}

	/**  
	 * Constructs a horizontal sash pane.  
	 *  
	 * @param     pParent      SWT parent widget.  
	 *  @returns                 SashPane.  
	 *   
	 */
	public static ISashPane createHorizontalSashPane(Composite pParent) {
		// Sash panes take no title; orientation is chosen by the method name.
		return IntPaneFactory.createHorizontalSashPane(pParent,
				defaultWidgetFactory);
	}

	/**  
	 * Constructs a horizontal sash pane.  
	 *  
	 * @param     pParent      SWT parent widget.  
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 *  @returns                 SashPane.  
	 *   
	 */
	public static ISashPane createHorizontalSashPane(Composite pParent,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createHorizontalSashPane(pParent, pFactory);
	}

	/**  
	 * Constructs a vertical sash pane.  
	 *  
	 * @param     pParent      SWT parent widget.  
	 *  @returns                 SashPane.  
	 *   
	 */
	public static ISashPane createVerticalSashPane(Composite pParent) {
		return IntPaneFactory.createVerticalSashPane(pParent,
				defaultWidgetFactory);
	}

	/**  
	 * Constructs a vertical sash pane.  
	 *  
	 * @param     pParent      SWT parent widget.  
	 * @param     pFactory     Factory for the creation of widgets in this pane.
	 *  @returns                 SashPane.  
	 *   
	 */
	public static ISashPane createVerticalSashPane(Composite pParent,
			IWidgetFactory pFactory) {
		return IntPaneFactory.createVerticalSashPane(pParent, pFactory);
	}

	/**
	 * Establishes a grid layout pane container.
	 * 
	 * @param pParent              SWT parent widget.
	 * @param pContainer           GridLayoutPaneContainer
	 * @param pWidgetFactory       Factory for the creation of widgets in this pane.
	 * @return IGridLayoutPane	
	 */
	public static IGridLayoutPane establishGridLayoutPaneContainer(
			Composite pParent,
			IGridLayoutPaneContainer pContainer, IWidgetFactory pWidgetFactory) 
	{
    // One column, so the composed container is the only child and fills the pane.
    IGridLayoutPane containerPane = createGridLayoutPane(pParent, 1, pWidgetFactory);
    // Zero margins so the container starts at the parent's edges instead of inside a margin.
    containerPane.setMargin(0, 0);
    
    // The cast below is the only type check: a container not extending
    // AbstractGridLayoutPaneContainer throws ClassCastException, rethrown as
    // ContainerFrameworkException. A ClassCastException raised inside
    // composeGridLayoutPaneContainer is reported the same way. A null container passes the cast
    // and fails with a NullPointerException, which is not converted.
    try
    {
    	// FILL in both directions with both grabs gives the container all the space of its single
    	// cell.
    	IGridLayoutData glData = 
						containerPane.createGridLayoutData(IGridLayoutData.FILL, IGridLayoutData.FILL, 
	                                                              true, true);
    	
    	((AbstractGridLayoutPaneContainer)pContainer).composeGridLayoutPaneContainer(containerPane, pWidgetFactory, glData);
    	// The returned pane is the one the container was composed into.
    	return containerPane;
    } 
    catch(ClassCastException e)
    {
      // ContainerFrameworkException must be unchecked, since the method declares no throws clause.
      throw new ContainerFrameworkException("Any GridLayoutPaneContainer class has to extend class AbstractGridLayoutPaneContainer.");
   	}
	}

	/**
	 * Establishes a grid layout pane container.
	 * 
	 * @param pParent              SWT parent widget.
	 * @param pContainer           GridLayoutPaneContainer
	 * @return IGridLayoutPane	
	 */
	public static IGridLayoutPane establishGridLayoutPaneContainer(
      Composite pParent,
      IGridLayoutPaneContainer pContainer)
	{
		// Defaults to the shared factory; a container extending AbstractGridLayoutPaneContainer
		// supplies its own instead.
		IWidgetFactory wFactory = defaultWidgetFactory;
    // For any other container the default is never used, because the call below ends in
    // ContainerFrameworkException.
    if (pContainer instanceof AbstractGridLayoutPaneContainer)
    {
      AbstractGridLayoutPaneContainer aGlpc = (AbstractGridLayoutPaneContainer) pContainer;
      wFactory = aGlpc.getWidgetFactory();
    }
		return establishGridLayoutPaneContainer(pParent, pContainer, wFactory); 
	}
}
