/*
 * Supplies the hooks of the grid container's compose sequence so that a title and a description
 * line sit above the user area. preInitContainer adds a one-column titling pane holding both
 * labels, prepareContainer adds the user-area pane with the configured column count and
 * equal-width flag, and postInitContainer does nothing. Title and description are kept as strings
 * from construction on, but their labels exist only after composition, so setters called before
 * that only store text that preInitContainer later reads. Subclasses can override
 * getTitlePaintListener and isDescriptionVisible to change how the title and description are
 * shown.
 */
package com.dranero.util.ui.glpc;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;

import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Leaves initContainer abstract, so a concrete subclass still has to fill the user-area pane that
 * prepareContainer returns.
 */
public abstract class AbstractTitledGridLayoutPaneContainer
    extends AbstractGridLayoutPaneContainer implements ITitledGridLayoutPaneContainer {

    /**
     * 
     * @uml.property name="title"
     */
    private String title;


    /**
     * 
     * @uml.property name="description"
     */
    private String description;


    /**
     * 
     * @uml.property name="titleLabel"
     * @uml.associationEnd multiplicity="(1 1)"
     */
    private Label titleLabel;


    /**
     * 
     * @uml.property name="descriptionLabel"
     * @uml.associationEnd multiplicity="(1 1)"
     */
    private Label descriptionLabel;

    public static final String DEFAULT_TITLE = ""; //$NON-NLS-1$

    public static final String DEFAULT_DESCRIPTION = ""; //$NON-NLS-1$
    
    /**
     * Added to 9 in preInitContainer, so with a visible description the titling pane's second
     * spacing value is 1 + 9 = 10; otherwise both spacing values are 0.
     */
    private static final int DESCRIPTION_DISTANCE = 1;
    
    
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns) {
        // Every shorter constructor chains down to the five-argument one, filling the missing
        // values with DEFAULT_TITLE, DEFAULT_DESCRIPTION or an equal-width flag of false.
        this(widgetFactory, userGridNumOfColumns, DEFAULT_TITLE);
    }
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param userGridEqualColSizeFlag
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
		boolean userGridEqualColSizeFlag) {
        this(widgetFactory, userGridNumOfColumns, userGridEqualColSizeFlag, DEFAULT_TITLE);
	}
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param title
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
        String title) {
        this(widgetFactory, userGridNumOfColumns, title, DEFAULT_DESCRIPTION);
    }

    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param title
     * @param description
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
        String title, String description) {
        // The literal false matches USER_GRID_DEFAULT_EQUAL_SIZE_FLAG, the default that the
        // parent's two-argument constructor uses.
        this(widgetFactory, userGridNumOfColumns, false, title, description);
	}
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param userGridEqualColSizeFlag
     * @param title
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
            boolean userGridEqualColSizeFlag, String title) {
        this(widgetFactory, userGridNumOfColumns, userGridEqualColSizeFlag, title, DEFAULT_DESCRIPTION);
    }
    
    
    /**
     * 
     * @param widgetFactory
     * @param userGridNumOfColumns
     * @param userGridEqualColSizeFlag
     * @param title
     * @param description
     */
    public AbstractTitledGridLayoutPaneContainer(IWidgetFactory widgetFactory, int userGridNumOfColumns,
            boolean userGridEqualColSizeFlag, String title, String description) {
    		super(widgetFactory, userGridNumOfColumns, userGridEqualColSizeFlag);
            // No labels exist yet at construction, so these setters only store the text, turning
            // null into an empty string.
            this.setTitle(title);
            this.setDescription(description);
    	}

    /**
     * 
     * @param outerGridLayoutPane
     */
    protected void preInitContainer(IGridLayoutPane outerGridLayoutPane) {
        // The 3 equals OUTER_GRID_NUM_OF_COLUMNS; prepareContainer builds its layout data with the
        // same values, except that its fourth argument is true where this one is false.
        IGridLayoutPane titlingGridLayoutPane = outerGridLayoutPane.addGridLayoutPane(1,
            outerGridLayoutPane.createGridLayoutData(GridData.FILL, GridData.FILL, true, false, 3, 1));
        titlingGridLayoutPane.setMargin(0, 0);
        
        // isDescriptionVisible is read here during composition only; changing what it returns
        // afterwards alters neither the spacing nor the label's visibility.
        if(this.isDescriptionVisible()){ 
            titlingGridLayoutPane.setSpacing(0, DESCRIPTION_DISTANCE + 9);
        }
        else{ 
            titlingGridLayoutPane.setSpacing(0, 0);
        }

        // The labels take the texts stored so far; from here on, setTitle and setDescription also
        // rewrite and repack these labels.
        this.titleLabel = titlingGridLayoutPane.addTextLabel(this.getTitle());
        this.descriptionLabel = titlingGridLayoutPane.addTextLabel(this.getDescription());
        
        // The description label is created even when it is hidden, so setDescription and the
        // description font methods always have a label after composition.
        this.descriptionLabel.setVisible(this.isDescriptionVisible());
        
        /* paint-listener only for title */
        PaintListener titlePaintListener = this.getTitlePaintListener();
        // With a paint listener, the title is left to the listener drawing on the titling
        // composite, and the title label is hidden but kept so setTitle still updates its text; if
        // the composite is null, the listener is not added and the label stays visible.
        if(titlePaintListener != null){ 
            Control titleLabelParent = titlingGridLayoutPane.getComposite();
            if(titleLabelParent != null){ 
                titleLabelParent.addPaintListener(titlePaintListener);
                this.titleLabel.setVisible(false);
            }
        }
    }
    
    /**
     * The default hook returns no listener, so the title is shown by its plain label.
     */
    protected PaintListener getTitlePaintListener(){ 
        return null;
    }
    
    /**
     * 
     * @param outerGridLayoutPane
     * @return
     */
    protected IGridLayoutPane prepareContainer(IGridLayoutPane outerGridLayoutPane) {
        // The user area gets the column count and equal-width flag given at construction and,
        // unlike the titling pane, a true fourth layout argument; the pane returned here becomes
        // the one passed to initContainer.
        return outerGridLayoutPane.addGridLayoutPane(this.getUserGridNumOfColumns(),
        		this.isUserGridEqualColSize(), outerGridLayoutPane.createGridLayoutData
        		(GridData.FILL, GridData.FILL, true, true, 3, 1));
    }
    
    /**
     * 
     * @param outerGridLayoutPane
     */
    protected void postInitContainer(IGridLayoutPane outerGridLayoutPane) {
    }

    /**
     * 
     * @uml.property name="title"
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * 
     * @uml.property name="title"
     */
    public void setTitle(String newTitle) {
        // Null is stored as an empty string, so getTitle never returns null and the label is never
        // given null text.
        if(newTitle == null) {
            newTitle = ""; //$NON-NLS-1$
        }
        this.title = newTitle;
        // Before composition the title label is null and only the field changes; preInitContainer
        // later copies the stored text into the new label.
        if (this.getTitleLabel() != null) {
        	this.getTitleLabel().setText(newTitle);
        	updateLabel(this.getTitleLabel());
        }
    }

    /**
     * 
     * @uml.property name="description"
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * 
     * @uml.property name="description"
     */
    public void setDescription(String newDescription) {
        if(newDescription == null) {
            newDescription = ""; //$NON-NLS-1$
        }
        this.description = newDescription;
        
        if (this.getDescriptionLabel() != null) {
        	this.getDescriptionLabel().setText(newDescription);
        	updateLabel(this.getDescriptionLabel());
        }
    }
    

    /**
     * 
     * @uml.property name="titleFont"
     */
    protected void setTitleFont(Font newTitleFont) {
        // There is no null check here, so the title font may only be set after composition has
        // created the title label.
        this.getTitleLabel().setFont(newTitleFont);
        updateLabel(this.getTitleLabel());
    }
    
    protected Font getTitleFont() {
    	// The same precondition as setTitleFont applies: the title label must exist.
    	return this.getTitleLabel().getFont();
    }
    

    /**
     * 
     * @uml.property name="descriptionFont"
     */
    protected void setDescriptionFont(Font newDescriptionFont) {
        // Before composition this call does nothing, and the font is not remembered for the label
        // created later.
        if (this.getDescriptionLabel() != null) {
        	this.getDescriptionLabel().setFont(newDescriptionFont);
        	updateLabel(this.getDescriptionLabel());
        }
    }

    protected Font getDescriptionFont() {
    	// Returns null until composition has created the description label.
    	Font result = null;
    	if (this.getDescriptionLabel() != null) {
    		result = this.getDescriptionLabel().getFont();
    	}
    	return result;
    }
    
    /**
     * 
     * @uml.property name="descriptionLabel"
     */
    private Label getDescriptionLabel() {
        return this.descriptionLabel;
    }


    /**
     * 
     * @uml.property name="titleLabel"
     */
    private Label getTitleLabel() {
        return this.titleLabel;
    }

    /**
     * 
     * @param label
     */
    private static void updateLabel(Label label) {
    	if (label != null) {
    		if(label.getText().length() >= 0){
	    		// pack() resizes the label to its preferred size, so a changed text or font is not
	    		// clipped by the earlier bounds.
	    		resizeControl(label);
	    	}
	    	else{
	    		disappearControl(label);
	    	}
    	}
    }
    
	/**
	 * 
	 * @param control
	 */
    private static void resizeControl(Control control) {
    	if (control != null) {
    		control.pack();
    	}	
    }
    
    /**
     * 
     * @param control
     */
    private static void disappearControl(Control control) {
    	if (control != null) {
    		control.setSize(0, 0);
    	} 	
    }

    /**
     * The default hook shows the description; a subclass returning false hides the description
     * label and sets both of the titling pane's spacing values to 0.
     */
    protected boolean isDescriptionVisible(){ 
     	return true;
    }

}
