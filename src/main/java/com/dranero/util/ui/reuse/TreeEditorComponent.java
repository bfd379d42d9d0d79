/*
 * Shows a tree on the left of a horizontal sash and, on the right, an editor chosen for whatever
 * the tree selects. initContainer builds both sides, attaches the content and label providers to
 * the tree viewer and registers the component as its selection listener. selectionChanged then
 * disposes the right container's controls and asks the factory for a new editor to fill it. The
 * default content provider builds a small fixed sample hierarchy under a hidden root on first
 * request. The provider setters only matter if called before initContainer, which reads those
 * fields once.
 */
package com.dranero.util.ui.reuse;

import com.dranero.util.ui.ObjectEditorFactory;
import com.dranero.util.ui.pane.ICompoundPane;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISimplePane;

import java.util.ArrayList;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TreeEditorComponent extends GenericComponent implements ISelectionChangedListener {
    /**
     * Passed as the first two arguments of each createGridLayoutData call in initContainer.
     */
    private final static int SPLITTER_WEIGHTH = 4;
    private final static String DEFAULT_TITLE = "";
    private final static int GRID_COL_NUM = 2;
    private final static boolean GRID_EQUAL_COLSIZE = false;

    private boolean secureRemove = true;

    /**
     * Default content provider; it ignores the viewer input and serves its own TreeObject and
     * TreeParent model, which it builds lazily.
     */
    class ViewContentProvider implements ITreeContentProvider {
        private TreeParent invisibleRoot;

        public void inputChanged(Viewer v, Object oldInput, Object newInput) {
        }

        public void dispose() {
        }

        /**
         * Builds the model on the first call, then returns the hidden root's children, so the
         * hidden root never appears as a row and the top level shows only the node named Root.
         */
        public Object[] getElements(Object parent) {
            if (invisibleRoot == null)
                initialize();
            return getChildren(invisibleRoot);
        }

        public Object getParent(Object child) {
            if (child instanceof TreeObject) {
                return ((TreeObject) child).getParent();
            }
            return null;
        }

        public Object[] getChildren(Object parent) {
            if (parent instanceof TreeParent) {
                return ((TreeParent) parent).getChildren();
            }
            // Leaves and objects of other types get an empty array rather than null.
            return new Object[0];
        }

        public boolean hasChildren(Object parent) {
            if (parent instanceof TreeParent)
                return ((TreeParent) parent).hasChildren();
            return false;
        }
        /*
         * Sets up a dummy model to initialize the tree hierarchy.
         */
        private void initialize() {

            // Fixed sample data: two parents under Root, the first with three leaves and the
            // second with one.
            TreeObject to1 = new TreeObject("Leaf 1");
            TreeObject to2 = new TreeObject("Leaf 2");
            TreeObject to3 = new TreeObject("Leaf 3");
            TreeParent p1 = new TreeParent("Parent 1");
            p1.addChild(to1);
            p1.addChild(to2);
            p1.addChild(to3);

            TreeObject to4 = new TreeObject("Leaf 4");
            TreeParent p2 = new TreeParent("Parent 2");
            p2.addChild(to4);

            TreeParent root = new TreeParent("Root");
            root.addChild(p1);
            root.addChild(p2);

            invisibleRoot = new TreeParent("");
            invisibleRoot.addChild(root);
        }
    }

    /**
     * Plain named node; toString supplies the text shown by the default LabelProvider, and
     * getAdapter offers no adapters.
     */
    class TreeObject implements IAdaptable {
        private String name;
        private TreeParent parent;
        public TreeObject(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }
        public void setParent(TreeParent parent) {
            this.parent = parent;
        }
        public TreeParent getParent() {
            return parent;
        }
        public String toString() {
            return getName();
        }
        public Object getAdapter(Class key) {
            return null;
        }
    }
    /**
     * Node with an ordered child list; addChild and removeChild keep each child's parent link in
     * step, so getParent in the content provider can walk upward.
     */
    class TreeParent extends TreeObject {
        private ArrayList children;
        public TreeParent(String name) {
            super(name);
            children = new ArrayList();
        }
        public void addChild(TreeObject child) {
            children.add(child);
            child.setParent(this);
        }
        public void removeChild(TreeObject child) {
            children.remove(child);
            child.setParent(null);
        }
        public TreeObject[] getChildren() {
            // Returns a fresh array, so callers cannot alter the child list through it.
            return (TreeObject[]) children.toArray(new TreeObject[children.size()]);
        }
        public boolean hasChildren() {
            return children.size() > 0;
        }
    }
  
    private TreeViewer treeViewer;
    private IStructuredContentProvider myContentProvider;
    private ILabelProvider myLabelProvider;
    /**
     * Identifies the panes of the right side.
     */
    private IGridLayoutPane rightGridPane;
    private ISimplePane rightSidePane;
    private IObjectEditorComponent currentObjectEditorComponent;
    private Composite rightSideContainer;

    public TreeEditorComponent() {
    super();
    // Created at construction, so the setters can replace them before initContainer attaches them
    // to the viewer.
    myContentProvider = new ViewContentProvider();
    myLabelProvider = new LabelProvider();


    }

    public TreeEditorComponent(String title) {
    super(title);
    myContentProvider = new ViewContentProvider();
    myLabelProvider = new LabelProvider();
    }
    /**
     * This method is invoked on construction of the component to create its
     * content. Subclasses may override it to add custom content. The content
     * is a grid layout pane by default.
     * @param pane The container for creating the component's content.
     */
    public void initContainer(IGridLayoutPane pane) {
    // Placeholder editor that creates no control, so the field is non-null before the first
    // selection.
    currentObjectEditorComponent = new EmptyEditorComponent();
    // Define a horizontal sash that divides the pane into two sides - left and right.
    ICompoundPane compoundPane = pane.addHorizontalSashPane(pane.createGridLayoutData(SPLITTER_WEIGHTH, SPLITTER_WEIGHTH, true, true));
    // Configure an inner-pane from the sash that creates a grid-layout pane.
    IGridLayoutPane gridPane = compoundPane.addGridLayoutPane(GRID_COL_NUM);
    TreeViewer tv = gridPane.addTreeViewer(false, gridPane.createGridLayoutData(SPLITTER_WEIGHTH, SPLITTER_WEIGHTH, true, true, GRID_COL_NUM, 1));
    setTreeViewer(tv);
    pane.createGridLayoutData(SPLITTER_WEIGHTH, SPLITTER_WEIGHTH, true, true);
    // Right side: a one-column grid holding a single simple pane whose composite is the container
    // refilled on every selection change.
    rightGridPane = compoundPane.addGridLayoutPane("Module Type",1);
    rightSidePane = rightGridPane.addSimplePane();
    rightSideContainer = rightSidePane.getComposite();
    // Providers are set before setInput, since setInput makes the viewer ask the content provider
    // for elements; the default provider does not read the input object.
    tv.setContentProvider(myContentProvider);
    tv.setLabelProvider(myLabelProvider);
    // Registers this component so selectionChanged swaps the right-side editor.
    tv.addSelectionChangedListener(this);
    tv.setInput(DEFAULT_TITLE);

    }
    /**
     * Getter for the tree viewer
     */
    protected TreeViewer getTreeViewer() {
        return treeViewer;
    }
    /**
     * Setter for the tree viewer
     */
    protected void setTreeViewer(TreeViewer treeViewer) {
	    this.treeViewer = treeViewer;
    }
    /**
     * Enabled/Disables component.
     *
     * @param enabled Enables when <code>true</code>, else disables.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The viewer exists only after initContainer; before that, only the inherited state
        // changes.
        if (getTreeViewer() != null)
            getTreeViewer().getTree().setEnabled(enabled);
    }
    /**
     * Invoked whenever the selection of the tree changed.
     * Re-paints the right-side pane with the suited editor for the selected element.
     */
    public void selectionChanged(SelectionChangedEvent event){
	System.out.println("SelChanged"+event);
	// The factory chooses the editor from the selection object as the viewer reports it.
	currentObjectEditorComponent = ObjectEditorFactory.getObjectEditorComponent(event.getSelection());
	// Old editor controls are disposed first so the new editor's control is the container's only
	// child.
	Control[] children = rightSideContainer.getChildren();
	for(int i=0;i<children.length;i++){
	   children[i].dispose();
	}
	currentObjectEditorComponent.createPartControl(rightSideContainer);
	// Widening the container by one pixel makes SWT fire a resize, which lays the container out
	// again so the newly created controls are placed and shown.
	Point size = rightSideContainer.getSize();
	size.x++;
	rightSideContainer.setSize(size);
    }
    /**
     * Returns the number of columns in the inner grid.
     */
    public int getUserGridNumOfColumns() {
        return GRID_COL_NUM;
    }
    /**
     * Returns true if grid equal cols sizes.
     */
    public boolean isUserGridEqualColSize() {
        return GRID_EQUAL_COLSIZE;
    }
    public IStructuredContentProvider getTreeContentProvider() {
	return myContentProvider;
    }
    public ILabelProvider getTreeLabelProvider() {
	return myLabelProvider;
    }
    /**
     * Replacing a provider after initContainer has no effect on the existing viewer, which keeps
     * the one it was given.
     */
    public void setTreeContentProvider(IStructuredContentProvider provider) {
	myContentProvider = provider;
    }
    public void setTreeLabelProvider(ILabelProvider provider) {
	myLabelProvider = provider;
    }


/**
 * Null-object editor: it creates no control, holds no data, reports itself disabled and not
 * editable, and okToLeave returns null.
 */
class EmptyEditorComponent implements IObjectEditorComponent{
    public Control createPartControl(Composite parent) {
	return null;
    }
    public void dispose() {
    }
    public Object getData() {
	return null;
    }
    public boolean isDataAutoRefreshing() {
	return true;
    }
    public void refreshDataFromUI() {
    }
    public void refreshUIFromData() {
    }
    public void setData(java.lang.Object data) {

    }

    public Control createPartControl(IGridLayoutPane parent) {
	return null;
    }

    public boolean isEnabled(){
	return false;
    }
    public void setEnabled(boolean val) {	
    }
    public String okToLeave(){
        return null;
    }
    public IModifiedCallback getModifiedCallback() {
        return null;
    }
    public void setModifiedCallback(IModifiedCallback callback) {
    }
    public void setEditable(boolean val){
    }
    public boolean isEditable(){ return false;}
}
}
