package com.dranero.util.ui.glpc;

import com.dranero.util.ui.AbstractEditable;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

/**
 * Base for containers that build into an outer grid of OUTER_GRID_NUM_OF_COLUMNS columns and hand
 * subclasses an inner user-area pane. A container can be composed once; being composed means the
 * user-area pane is set.
 */
public abstract class AbstractGridLayoutPaneContainer extends AbstractEditable
    implements IGridLayoutPaneContainer {
    
    public static final boolean USER_GRID_DEFAULT_EQUAL_SIZE_FLAG = false;

    /**
     * 
     * @uml.property name="oUTER_GRID_NUM_OF_COLUMNS"
     */
    protected static final int OUTER_GRID_NUM_OF_COLUMNS = 3;
    
    
    /**
     * 
     * @uml.property name="user_grid_num_of_columns"
     */
    private int userGridNumOfColumns;
    
    
    /**
     * 
     * @uml.property name="user_grid_equal_col_size_flag"
     */
    private boolean userGridEqualColSizeFlag;


    /**
     * 
     * @uml.property name="widgetFactory"
     * @uml.associationEnd readOnly="true"
     */
    private IWidgetFactory widgetFactory;

    /**
     * Keeps every instance from being built without a widget factory and column count.
     */
    private AbstractGridLayoutPaneContainer() {
    }

    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     */
    public AbstractGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns) {
        this(widgetFactory, userGridNumOfColumns, USER_GRID_DEFAULT_EQUAL_SIZE_FLAG);
    }
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param userGridEqualColSizeFlag
     */
    public AbstractGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
        boolean userGridEqualColSizeFlag) {
        super();
        this.widgetFactory = widgetFactory;
        this.userGridNumOfColumns = userGridNumOfColumns;
        this.userGridEqualColSizeFlag = userGridEqualColSizeFlag;
    }
    
    /* **************** setter, getter, modifier *****************************/ 

    /**
     * 
     * @uml.property name="user_grid_num_of_columns"
     */
    public int getUserGridNumOfColumns() {
        return this.userGridNumOfColumns;
    }
    
    
    /**
     * 
     * @uml.property name="user_grid_equal_col_size_flag"
     */
    public boolean isUserGridEqualColSize() {
        return this.userGridEqualColSizeFlag;
    }

    /* **************** factory methodes **********************************/ 
    
    /* Template Method */
    public void composeGridLayoutPaneContainer(IGridLayoutPane parent, IWidgetFactory widgetFactory, IGridLayoutData parentGridLayoutData) {
        // Composable only while no user-area pane is stored, so a second call throws instead of
        // building a second set of panes.
        if(this.isComposable()) {
            /* LayoutData of the outer container */ 
            IGridLayoutPane outerGridLayoutPane = parent.addGridLayoutPane(OUTER_GRID_NUM_OF_COLUMNS, parentGridLayoutData);
            // Zero margins on the outer pane, so its children sit flush with the parent's layout
            // cell.
            outerGridLayoutPane.setMargin(0, 0);
            
            /* hook method */
            this.preInitContainer(outerGridLayoutPane);
            
            // The order is fixed: preInitContainer on the outer pane, then the user area is
            // created and stored, then initContainer fills it, and postInitContainer runs last on
            // the outer pane. If prepareContainer returns null, nothing is stored and the
            // container stays composable.
            IGridLayoutPane userAreaGridLayoutPane = this.prepareContainer(outerGridLayoutPane);
            this.setUserAreaGridLayoutPane(userAreaGridLayoutPane);
            this.initContainer(userAreaGridLayoutPane);

            this.postInitContainer(outerGridLayoutPane);
        }
        else {
            throw new ContainerFrameworkException("Container already composed!"); //$NON-NLS-1$
        }
    }
    
    /**
     * 
     * @param outerGridLayoutPane
     */
    protected abstract void preInitContainer(IGridLayoutPane outerGridLayoutPane);

    
    /**
     * 
     * @param outerGridLayoutPane
     * @return
     */
    protected abstract IGridLayoutPane prepareContainer(IGridLayoutPane outerGridLayoutPane);
    
    
    /**
     * 
     * @param outerGridLayoutPane
     */
    protected abstract void postInitContainer(IGridLayoutPane outerGridLayoutPane);
    
    
    /**
     * 
     * @uml.property name="userAreaGridLayoutPane"
     */
    private IGridLayoutPane userAreaGridLayoutPane;
    public IGridLayoutPane getUserAreaGridLayoutPane() {
        return this.userAreaGridLayoutPane;
    }
    
    
    /**
     * 
     * @param userAreaGridLayoutPane
     * @return boolean whether the action has been done or not
     */
    private boolean setUserAreaGridLayoutPane(IGridLayoutPane userAreaGridLayoutPane) {
        boolean result = false;
        // Write-once: a second value is ignored and false is returned, so the pane set by the
        // first compose is kept.
        if(this.getUserAreaGridLayoutPane() == null) {
            this.userAreaGridLayoutPane = userAreaGridLayoutPane;
            result = true;
        }
        return result;
    }
    
    
    /**
     * returns whether this container is not yet composed
     * 
     * @return
     */
    public boolean isComposable(){ 
        // Null until composeGridLayoutPaneContainer has stored the user-area pane.
        return this.getUserAreaGridLayoutPane() == null;
    }
    

    public IWidgetFactory getWidgetFactory() {
        return this.widgetFactory;
    }  
    
    
    /**
     * operation is after this layouted editable uses this layout for some work to do, should be called
     * it must be attached to the UserAreaGridLayoutPane
     * 
     * @param userAreaGridLayoutPane
     * 
     * @uml.property name="userAreaGridLayoutPane"
     */
    public abstract void initContainer(IGridLayoutPane userAreaGridLayoutPane);
    
}
