/*
 * Shows a modal selection dialog with a message and a checkbox tree wrapped in
 * LogicalCheckedTreeViewer, and returns the checked elements that pass a chosen result filter.
 * Each openDialog variant stores the content provider, a tree-logic code and a selection type, and
 * then internalOpen opens the dialog. createTreeViewer builds the viewer once from those fields
 * plus the input, label provider, pre-checked and pre-grayed elements and expand level. OK yields
 * the viewer's filtered selection, and any other return code yields null. Input, label provider
 * and pre-selection are read only while the tree is built, so they must be set before opening.
 */
package com.dranero.util.ui.dialog;

import com.dranero.util.core.IFilter;
import com.dranero.util.ui.reuse.tree.LogicalCheckedTreeViewer;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class StructuredObjectSelectionDialog extends SelectionDialog {
	
	/**
	 * Tree-logic codes are handed unchanged to LogicalCheckedTreeViewer.setSelectionLogicType, and
	 * what each code does is decided by that viewer.
	 */
	public static final int TREELOGIC_NONE = 0;
    public static final int TREELOGIC_TYPE1 = 1;
    public static final int TREELOGIC_TYPE2 = 2;
    public static final int TREELOGIC_TYPE3 = 3;
    public static final int TREELOGIC_TYPE4 = 4;
    public static final int TREELOGIC_TYPE5 = 5;
    
    /**
     * This is the shared empty default for preSelection, so preCheckElements gets an array even
     * when no pre-selection was set.
     */
    private static final Object[] EMPTY_OBJ_AR = new Object[0];
    
    /**
     * The openDialog variants choose one of these selection types, and createTreeViewer switches
     * on it to pick the result filter.
     */
    private static final int SEL_TYPE_SELEL = 0; 
    private static final int SEL_TYPE_LEAVES = 1;
    private static final int SEL_TYPE_ALL = 2;
    private static final int SEL_TYPE_FILTER = 3;
    
    /**
     * Sets width and height hints of 300 for the tree; GridData.FILL_BOTH still lets the tree grow
     * with the dialog.
     */
    private static final int SIZING_SELECTION_WIDGET_WIDTH = 300;
    private static final int SIZING_SELECTION_WIDGET_HEIGHT = 300;
    
    private Shell parentShell;
    
    private String title;
    private String message;
    private LogicalCheckedTreeViewer myTreeViewer;
    private ILabelProvider myLabelProvider;
    private ITreeContentProvider myTreeContentProvider;
    private Object treeInput;
    private Object[] preSelection = EMPTY_OBJ_AR;
    /**
     * Created lazily and refilled on each element-based openDialog call; SelectableElementFilter
     * tests results against it.
     */
    private ArrayList selectableElements;
    private int type;
    private IFilter filter;
    private int checkedTreeLogic;
    /**
     * When set by an openPreFiltered method, the pre-grayed elements last for one open only, and
     * that method clears them afterwards.
     */
    private Object[] pregrayedElements;
    private int myExpandLevel;
    
    /**
     * Constructor for StructuredObjectSelectionDialog.
     * 
     * @param parentShell
     */
    protected StructuredObjectSelectionDialog(Shell parentShell) {
        this(parentShell, "Object Selector", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Constructor for StructuredObjectSelectionDialog.
     * 
     * @param parentShell
     * @param title
     * @param message
     */
    public StructuredObjectSelectionDialog(Shell parentShell, String title,
        String message) {
        super(parentShell);
        // Title and message go straight to SelectionDialog, which shows them in its shell and its
        // message area.
        super.setTitle(title);
        super.setMessage(message);
    }
    
    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            Object[] selectableElements) {
        return this.openDialog(treeContentProvider, selectableElements, TREELOGIC_NONE);
    }

    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            boolean leavesOnly) {
        return this.openDialog(treeContentProvider, leavesOnly, TREELOGIC_NONE);
    }
    
    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            IFilter filter) {
        return this.openDialog(treeContentProvider, filter, TREELOGIC_NONE);
    }
    
    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            Object[] selectableElements, int checkedTreeLogic) {
        this.setTreeContentProvider(treeContentProvider);
        this.setCheckedTreeLogic(checkedTreeLogic);         
        // Arrays.asList needs a non-null array, so selectableElements must not be null here; the
        // list is replaced, not merged, on each call.
        this.setSelectableElements(selectableElements);
        this.type = SEL_TYPE_SELEL;
        return this.internalOpen();
    }

    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            boolean leavesOnly, int checkedTreeLogic) {
        this.setTreeContentProvider(treeContentProvider);
        this.setCheckedTreeLogic(checkedTreeLogic);
        // Example: leavesOnly true gives SEL_TYPE_LEAVES and the viewer's result filter type 1,
        // while false gives SEL_TYPE_ALL and no result filter at all.
        this.type = leavesOnly?
                SEL_TYPE_LEAVES :
                    SEL_TYPE_ALL;
        return this.internalOpen();
    }
    
    public Object[] openDialog(ITreeContentProvider treeContentProvider,
            IFilter filter, int checkedTreeLogic) {
        this.setTreeContentProvider(treeContentProvider);
        this.setCheckedTreeLogic(checkedTreeLogic);
        // The filter becomes the viewer's result filter in createTreeViewer, and it is kept for
        // later opens until it is replaced.
        this.setFilter(filter);
        this.type = SEL_TYPE_FILTER;
        return this.internalOpen();
    }
    
    
    public Object[] openPreFilteredDialog(ITreeContentProvider treeContentProvider,
            Object[] pregrayedElements) {
        this.setTreeContentProvider(treeContentProvider);
        // This variant fixes the tree logic to TREELOGIC_TYPE3 and shows all elements without a
        // result filter; the single-sibling variant below differs only in using TREELOGIC_TYPE4.
        this.setCheckedTreeLogic(TREELOGIC_TYPE3);
        this.type = SEL_TYPE_ALL;
        this.pregrayedElements = pregrayedElements;
        // After internalOpen returns, the grayed array is cleared, which also discards any array
        // set through setPreGrayedObjects, so later opens start without grayed elements.
        Object[] result = this.internalOpen();
        /* now we should reset the field */
        this.pregrayedElements = null;
        return result;
    }
    
    public Object[] openPreFilteredSingleSiblingDialog(ITreeContentProvider treeContentProvider,
            Object[] pregrayedElements) {
        this.setTreeContentProvider(treeContentProvider);
        this.setCheckedTreeLogic(TREELOGIC_TYPE4);
        this.type = SEL_TYPE_ALL;
        this.pregrayedElements = pregrayedElements;
        Object[] result = this.internalOpen();
        /* now we should reset the field */
        this.pregrayedElements = null;
        return result;
    }
    
    private Object[] internalOpen() {
        Object[] result = null;
        // A JFace Dialog blocks in open until it is closed; only the OK return code reads the
        // viewer's filtered selection, so cancelling or closing yields null.
        if(super.open() == Window.OK) {
            result = this.getResult();
        }
        return result;
    }
    
    /**
     * Sets the label provider for the viewer. If no label provider is set
     * before opening the dialog, a default label provider is used.
     */
    public void setLabelProvider(ILabelProvider labelProvider) {
        this.myLabelProvider = labelProvider;
    }
    
    private void setTreeContentProvider(ITreeContentProvider contentProvider) {
        this.myTreeContentProvider = contentProvider;
    }
    
    public ITreeContentProvider getContentProvider() {
        return this.myTreeContentProvider;
    }
    /**
     * 
     * @param preSelection
     */
    public void setPreSelectedObjects(Object[] preSelection) {
        // A null argument is ignored, and the earlier pre-selection stays in place.
        if(preSelection != null) {
            this.preSelection = preSelection;
        }
    }
    
    /**
     * 
     * @param pregrayedElements
     */
    public void setPreGrayedObjects(Object[] pregrayedElements) {
        // As with the pre-selection, null leaves the earlier grayed array in place.
        if(pregrayedElements != null) {
            this.pregrayedElements = pregrayedElements;
        }
    }
    
    protected Control createDialogArea(Composite parent) {
        Composite tmpDialogAreaComposite = (Composite) super.createDialogArea(parent);
        // The message area is created before the tree so that it sits above the tree in the dialog
        // area composite.
        createMessageArea(tmpDialogAreaComposite);
        createTreeViewer(tmpDialogAreaComposite);
        return tmpDialogAreaComposite;
    }

    private void createTreeViewer(Composite parent){    	
        // The plain JFace checkbox viewer is wrapped next, and later calls go through the wrapper
        // or its getCheckboxTreeViewer accessor.
        CheckboxTreeViewer tmpCheckboxTreeViewer = new CheckboxTreeViewer(parent, (SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
        
        this.myTreeViewer = new LogicalCheckedTreeViewer(tmpCheckboxTreeViewer);
        this.myTreeViewer.setSelectionLogicType(this.getCheckedTreeLogic());
        
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
        gridData.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
        this.myTreeViewer.getCheckboxTreeViewer().getTree().setLayoutData(gridData);

        this.myTreeViewer.setContentProvider(this.getContentProvider());
        // getLabelProvider falls back to a plain LabelProvider when none was set.
        this.myTreeViewer.getCheckboxTreeViewer().setLabelProvider(this.getLabelProvider());
        this.myTreeViewer.getCheckboxTreeViewer().setInput(this.getTreeInput());
        
        switch(this.type){
	        case SEL_TYPE_SELEL:
	            // Only elements equal to a member of the selectableElements list pass into the
	            // result.
	            this.myTreeViewer.setResultFilter(new SelectableElementFilter());
	            break;
	        case SEL_TYPE_LEAVES:
	            this.myTreeViewer.setResultFilterType(1);
	            break;
	        case SEL_TYPE_FILTER:
	            // The IFilter given to the filter-based openDialog becomes the result filter.
	            this.myTreeViewer.setResultFilter(this.getFilter());
	            break;
            default:
            	/* SEL_TYPE_ALL: no result filter */ 
        }
        /* o.k. all the configuration has been done, so we can fill the viewer  */
        this.myTreeViewer.preCheckElements(this.preSelection);
        // Grays are applied only when an array is present, whether it came from
        // setPreGrayedObjects or from an openPreFiltered call.
        if(this.pregrayedElements != null) {
            this.myTreeViewer.preGrayedElements(this.pregrayedElements);
        }
        // Uses the level stored by setExpandTreeLevel, or 0 if it was never set.
        myTreeViewer.expandToLevel(this.getExpandLevel());
    }
    
    private int getExpandLevel() {
        return this.myExpandLevel;
    }
    
    /**
     * 
     * @param level 
     * 		for specification see org.eclipse.jface.viewers.TreeViewer
     */
    public void setExpandTreeLevel(int level) {
        this.myExpandLevel = level;
        // While the dialog is open the new level is applied at once; before that it is only stored
        // for createTreeViewer.
        if(this.myTreeViewer != null) {
            this.myTreeViewer.expandToLevel(level);
        }
    }

	private int getCheckedTreeLogic() {
		return this.checkedTreeLogic;
	}
    
	private void setCheckedTreeLogic(int treeLogic) {
	    this.checkedTreeLogic = treeLogic;
	    // Once the viewer is built, it takes the new logic at once, the same pattern as
	    // setExpandTreeLevel.
	    if(this.myTreeViewer != null) {
            this.myTreeViewer.setSelectionLogicType(treeLogic);
	    }
	}
	
    private Object getTreeInput() {
        return this.treeInput;
    }

    /**
     * 
     * @param treeInput 
     */
    public void setTreeInput(Object treeInput) {
        // The input is read only in createTreeViewer, so a new input set after the tree is built
        // does not reach the current viewer.
        this.treeInput = treeInput;    
    }
    
    /**
     * <i>should</i> be called after the tree data has been changed by the user
     */
    public void refreshTreeViewer() {
        // Does nothing before the dialog area has been created.
        if(this.myTreeViewer != null) {
            this.myTreeViewer.refreshTreeViewer();
        }
    }
    
    /* **************** Logic handling method **************************/ 
    
    private ILabelProvider getLabelProvider() {
        // Lazily creates a plain JFace LabelProvider, which shows each element's toString text,
        // when none was set.
        if(this.myLabelProvider == null) {
            this.myLabelProvider = new LabelProvider();
        }
        return this.myLabelProvider;
    }

    public Object[] getResult() {
        // Reads the viewer built by createTreeViewer, so this must not be called before the dialog
        // has been opened once.
        return this.myTreeViewer.getFilteredSelection();
    }
    
    private ArrayList getSelectableElements() {
        if(this.selectableElements == null) {
            this.selectableElements = new ArrayList();
        }        
        return this.selectableElements;
    }
    
    private void setSelectableElements(Object[] selectableElements) {
        // Clearing first makes each call replace the list; duplicates are kept, and membership is
        // later tested with equals through ArrayList.contains.
        this.getSelectableElements().clear();
        this.getSelectableElements().addAll(Arrays.asList(selectableElements));
    }
    
    protected IFilter getFilter() {
        return this.filter;
    }
    
    protected void setFilter(IFilter filter) {
        this.filter = filter;
    }
    
    
    /* ********************************** inner classes *********************************/ 
    
    class SelectableElementFilter implements IFilter {
        public boolean accept(Object element) {
            // A linear ArrayList.contains check, so an element passes when it equals any object
            // given to openDialog.
            return StructuredObjectSelectionDialog.this.getSelectableElements().contains(element);
        }
    }

}
