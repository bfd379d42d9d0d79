package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.IEditable;
import com.dranero.util.ui.SWTUtil;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.pane.PaneFactory;
import com.dranero.util.ui.reuse.GenericComponent;
import com.dranero.util.ui.reuse.IGenericComponent;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.IReuseableManager;
import com.dranero.util.ui.reuse.ObjectEditorComponentUtil;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * This control consists of a Tree and a UI reusable for the selected element.
 * 
 * @see ITreeSelector
 */
public class TreeSelector extends GenericComponent implements ITreeSelector {

    /**
     * Paired with a fixed left weight of 1, so the default split gives the tree 1/5 of the width
     * and the right side 4/5.
     */
    private static final int    SPLITTER_WEIGHTH_DEFAULT = 4;                // more right side than left side

    private static final String DEFAULT_TITLE            =                  "";

    private static final int    GRID_COL_NUM             =                   1;

    private static final boolean GRID_EQUAL_COLSIZE      =               false;

    private static final String ADD_BUT_TXT              =               "Add";

    private static final String REMOVE_BUT_TXT           =            "Remove";

    // depending on the current selection status, more or less notifies are sent
    private static final int    SEL_STATUS_NONE          =                   0;  // normal selection, notifies are sent

    /**
     * While set, tree selection events still pass through the okToChangeSelection veto before the
     * right side is rebuilt.
     */
    private static final int    SEL_STATUS_REFRESH       =                   1;  // update current selection,  notifies are sent

    /**
     * While set, tree selection events skip the veto and the selectionAboutToChange notification
     * and always rebuild the right side.
     */
    private static final int    SEL_STATUS_FORCE         =                   2;  // update current selection,  suppress some notifies

    // factories
    private TreeViewer          myTreeViewer;                                // Tree containing the model objects

    private ITreeContentProvider myContentProvider;                          // provider for the tree viewer

    private IReuseableManager   myReuseabeManager;                           // this manager returns the reusables for the selected object types

    private ILabelProvider      myLabelProvider;                             // providing the images and labels of the nodes

    private ViewerSorter        myViewerSorter;                              // sorting the elements of the tree

    private ISelectionConverter mySelectionConverter;                        // converts e. g. the type of the selected object
    // before passing the seletion to the reusable

    private Object              treeInput;                                   // initial set input for the tree

    // parts of the component
    private ISashPane           splitterPane;                                // main sash pane containing the treeViewer and the right side pane

    private IGridLayoutPane     rightGridPane;                               // contains the user area and the message area

    private ISimplePane         rightSidePane;                               // contains a ui reusable for an element

    // current selection and ui reusable
    private IReuseable          currentReusableComponent;                    // reusable for the selected element

    private TreeItem            currentSelection;                            // currently selected treeitem

    private Object              currentData;                                 // originally attached Data (forgotten when disposing)

    private ITreeSelectorCallback myTreeSelectorCallback;                    // call back for various selection operations

    private ISelectionChangedListener myTreeSelectioChangeListener;           // listener for the tree selection

    private Composite           rightSideContainer;                          // container where the reusable gets drawn in

    private int                 splitterWeight           = SPLITTER_WEIGHTH_DEFAULT;

    private Button              button_add;                                  // button to add an element

    private Button              button_remove;                               // button to remove an element

    private boolean             hasAddRemoveButtons      =                true;

    private Label               msgLable;                                    // label to show messages without needing an
    // own confirmer

    private Object              initialSelection;                            // this object will be selected, when the treeSelector
    // is initiliazed

    private int                 mySelectionStatus        =                   0;  // determines the selection status
    // for details look at the constants above

    public TreeSelector() {
    }

    public TreeSelector(String title) {
        super(title);
    }

    public TreeSelector(boolean hasAddRemoveButtons) {
        this.hasAddRemoveButtons = hasAddRemoveButtons;
    }

    public TreeSelector(String title, boolean hasAddRemoveButtons) {
        super(title);
        this.hasAddRemoveButtons = hasAddRemoveButtons;
    }

    /**
     * Selects the given object in the tree; null clears the selection.
     */
    public void setSelection(Object objToSelect) {
        if (objToSelect == null) {
            if (getTreeViewer() != null) {
                // A null argument returns before initialSelection is touched, so an earlier
                // remembered object stays in place.
                getTreeViewer().setSelection(null, false);
            }
            return;
        }

        // Remembered so that initContainer can apply it once the viewer exists.
        initialSelection = objToSelect;

        // try to preselect the object
        if (getTreeViewer() != null) {
            // Revealing first expands the ancestors, so a tree item exists for the object before
            // it is selected.
            getTreeViewer().reveal(objToSelect);
            getTreeViewer().setSelection(new StructuredSelection(objToSelect), true);
        }
    }

    /**
     * Initializes the tree selector with the given user area.
     * 
     * @param userArea
     *            user composite
     */
    public void initContainer(IGridLayoutPane userArea) {
        // The top level structure is a sash pane that can be
        // resized by inside and outside controls.
        splitterPane = userArea.addHorizontalSashPane(userArea.createGridLayoutData(4, 4, true, true));

        // The left side is a group pane
        IGridLayoutPane treeGlp = splitterPane.addGridLayoutPane(2);

        // The tree is added to this group pane
        TreeViewer treeViewer = treeGlp.addTreeViewer(false, treeGlp.createGridLayoutData(4, 4, true,
                true, 2, 1));

        // The listener is attached before setInput, so selection events caused by the first input
        // already go through it.
        myTreeSelectioChangeListener = new MySelectionChangeListener();
        treeViewer.addSelectionChangedListener(myTreeSelectioChangeListener);

        // definded the right label provider
        treeViewer.setLabelProvider(getTreeLabelProvider());
        // The content provider must be set before setInput below, because JFace rejects input on a
        // viewer without one.
        treeViewer.setContentProvider(getTreeContentProvider());
        // set viewer sorter to mark it sorted
        if (getViewerSorter() != null) {
            treeViewer.setSorter(getViewerSorter());
        }

        setTreeViewer(treeViewer);

        // Add the "Add" and "Remove" buttons
        if (hasAddRemoveButton()) {
            button_add = treeGlp.addPushButton(ADD_BUT_TXT);
            button_add.addSelectionListener(new SelectionListener() {

                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.swt.events.SelectionListener#widgetSelected (org.eclipse.swt.events.SelectionEvent)
                 */
                public void widgetSelected(SelectionEvent e) {
                    handleAddButtonPressed();
                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
                 * (org.eclipse.swt.events.SelectionEvent)
                 */
                public void widgetDefaultSelected(SelectionEvent e) {
                    handleAddButtonPressed();
                }
            });

            button_remove = treeGlp.addPushButton(REMOVE_BUT_TXT);
            button_remove.addSelectionListener(new SelectionListener() {

                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.swt.events.SelectionListener#widgetSelected (org.eclipse.swt.events.SelectionEvent)
                 */
                public void widgetSelected(SelectionEvent e) {
                    handleRemoveButtonPressed();
                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
                 * (org.eclipse.swt.events.SelectionEvent)
                 */
                public void widgetDefaultSelected(SelectionEvent e) {
                    handleRemoveButtonPressed();
                }
            });

            // Give the "Add" button the width of the "Remove" button
            GridData gd = new GridData();
            gd.heightHint = SWT.DEFAULT;
            // The Add button takes the computed width of Remove, so both buttons show the same
            // width.
            gd.widthHint = button_remove.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
            button_add.setLayoutData(gd);
        }

        // The right side is the splitters second group pane
        rightGridPane = splitterPane.addGridLayoutPane(1);

        // The composite will display the user interface
        rightSidePane = rightGridPane.addSimplePane(rightGridPane.createGridLayoutData(4, 4, true, true));
        // Reusables draw into this composite, and every selection change disposes all of its
        // children.
        rightSideContainer = rightSidePane.getComposite();

        msgLable = rightGridPane.addTextLabel("", rightGridPane.createGridLayoutData(4, 3, true, false));
        // Red is only the starting color; setMessageColor changes it for each message that is not
        // null.
        msgLable.setForeground(msgLable.getDisplay().getSystemColor(SWT.COLOR_RED));

        // An empty string stands in when no input has been set, so the viewer always gets a
        // non-null input.
        treeViewer.setInput(getTreeInput() != null ? getTreeInput() : "");

        // Make sure the TreeViewer is initialized according to our default
        // values
        treeViewer.getTree().setEnabled(isEnabled());

        // Weights are {1, splitterWeight}. With the default of 4, the tree gets 1/5 of the sash.
        splitterPane.setWeights(new int[] { 1, splitterWeight });
        updateButtonState();
        // Applied last, after providers, input and buttons exist, so the preselection triggers a
        // full update of the right side.
        if (initialSelection != null) {
            setSelection(initialSelection);
        }
    }

    /**
     * Determines whether the tree has an add and remove button (default: true).
     */
    private boolean hasAddRemoveButton() {
        return hasAddRemoveButtons;
    }

    protected IReuseable getCurrentReusableComponent() {
        return currentReusableComponent;
    }

    /**
     * Handles deletion of elements in the tree.
     */
    private void handleRemoveButtonPressed() {
        // Deletion happens only for a live selected item and a confirmed dialog. Cancelling leaves
        // everything unchanged.
        if ((currentSelection != null) && !currentSelection.isDisposed() && MessageDialog
                .openConfirm(null, "Please confirm", "Delete the selected Element?")) {
            Object elementToDelete = getCurrentSelectionData();

            TreeItem[] currentSubElements;
            // Top-level items have no parent item, so their siblings come from the Tree itself.
            if (currentSelection.getParentItem() != null) {
                currentSubElements = currentSelection.getParentItem().getItems();
            }
            else {
                currentSubElements = currentSelection.getParent().getItems();
            }

            TreeItem newSelection = null;
            // first select the element directly right or below or in case
            // there is no element before/above the parent of the current selection
            int currentIndex = -1;
            for (int i = 0; (i < currentSubElements.length) && (currentIndex == -1); i++) {
                if (currentSubElements[i].equals(currentSelection)) {
                    currentIndex = i;
                }
            }
            if (currentIndex != -1) {
                // The next sibling is preferred, then the previous sibling, then the parent item.
                // An only child at top level leaves newSelection null, so the selection is
                // cleared.
                if (((currentIndex + 1) < currentSubElements.length)) {
                    currentIndex++;
                    newSelection = currentSubElements[currentIndex];
                }
                else if ((currentIndex - 1) >= 0) {
                    currentIndex--;
                    newSelection = currentSubElements[currentIndex];
                }
                else {
                    newSelection = currentSelection.getParentItem();
                }
            }

            TreeItem[] newSelTreeItems;
            if ((newSelection == null) || newSelection.isDisposed()) {
                newSelTreeItems = new TreeItem[] {};
                currentSelection = null;
            }
            else {
                newSelTreeItems = new TreeItem[] { newSelection };
                currentSelection = newSelection;
            }
            // Selecting directly on the SWT Tree does not fire the viewer listener, so
            // updateSelection is called explicitly. This rebuilds the right side without the veto.
            getTreeViewer().getTree().setSelection(newSelTreeItems);
            updateSelection(newSelTreeItems);

            // remove element in the callback
            getTreeSelectorCallback().removeElement(elementToDelete);

            // Runs with the refresh status, so selection events during the refresh still pass the
            // veto.
            refreshTree(true);

            // update message for the moved selection
            updateSelection(getTreeViewer().getTree().getSelection());

        }
    }

    private void updateSelection(TreeItem[] newSelection) {
        setMessageText("");

        // store current selection
        if ((newSelection != null) && (newSelection.length > 0)) {
            // currentData records the item's data at this moment. The listener later compares
            // against it to detect items rebound by a refresh.
            currentSelection = newSelection[0];
            currentData = currentSelection.getData();
        }
        else {
            currentSelection = null;
            currentData = null;
        }

        // obtain the user reusable for the new selection
        currentReusableComponent = getReusableManager().getReusable(getCovertedCurrentSelectionData());

        // cleanup old ui widgets
        if (rightSideContainer != null) {
            // Old controls are disposed before the new reusable is created, so the container never
            // holds two panels.
            Control[] children = rightSideContainer.getChildren();
            for (int i = 0; i < children.length; i++) {
                children[i].dispose();
            }
        }

        // make sure the reusable is not null
        if (currentReusableComponent == null) {
            currentReusableComponent = new SimpleIReuseable();
        }

        // update editable behaviour before creating the part controls
        if (currentReusableComponent instanceof IEditable) {
            // Editable state and enablement are set before createPartControl, so the controls are
            // built in the right state.
            IEditable editable = (IEditable) currentReusableComponent;
            editable.setEditable(isEditable());
        }
        // set the enablement before creating the part control
        currentReusableComponent.setEnabled(isEnabled());

        // create the part control and make it visible
        if (rightSideContainer != null) {
            Control newControl = null;
            if (currentReusableComponent instanceof IGenericComponent) {
                // create new simple pane and generic layout pane to add a new panel based on the current reusable
                IGridLayoutPane glp = PaneFactory.createGridLayoutPane(rightSideContainer, 1,
                        rightSidePane.getWidgetFactory());
                // Generic components get a fresh one-column grid pane inside the container,
                // sharing the right side's widget factory.
                newControl = ((IGenericComponent) currentReusableComponent).createPartControl(glp);
            }
            else {
                newControl = currentReusableComponent.createPartControl(rightSideContainer);
            }

            // Force the newly created composite to repaint/redraw
            // by shrinking and restoring the container size.
            Point containerSize = rightSideContainer.getSize();
            // Shrinking by one pixel and restoring forces a relayout of the new controls. For
            // example, a width of 300 becomes 299 and then 300 again.
            containerSize.x--;
            rightSideContainer.setSize(containerSize);
            containerSize.x++;
            rightSideContainer.setSize(containerSize);
            // For the fallback reusable, newControl is the container itself.
            newControl.setVisible(true);
        }

        // Listeners are told about the change only after the new reusable exists, so they receive
        // the component actually shown.
        handleSelectionChanged();
    }

    private void handleAddButtonPressed() {
        // The current reusable is notified before the callback adds the element and the selection
        // moves.
        selectionAboutToChange();
        Object newElement = getTreeSelectorCallback().addElement(getCurrentSelectionData());
        refreshTree();
        if (newElement != null) {
            // Goes through the viewer, so the listener runs with the current status and may still
            // veto the move to the new element.
            setSelection(newElement);
        }
    }

    public IReuseableManager getReusableManager() {
        if (myReuseabeManager == null) {
            myReuseabeManager = new SimpleReuseableManager();
        }
        return myReuseabeManager;
    }

    public void setReusableManager(IReuseableManager manager) {
        // Null is rejected here, whereas the other setters accept null and fall back to a default.
        if (manager == null) {
            throw new IllegalArgumentException("IReuseableManager must not be null");
        }
        myReuseabeManager = manager;
    }

    public TreeViewer getTreeViewer() {
        return myTreeViewer;
    }

    /**
     * Sets treeViewer.
     */
    protected void setTreeViewer(TreeViewer treeViewer) {
        myTreeViewer = treeViewer;
    }

    public ISelectionConverter getSelectionConverter() {
        if (mySelectionConverter == null) {
            mySelectionConverter = new SimpleSelectionConverter();
        }
        return mySelectionConverter;
    }

    public void setSelectionConverter(ISelectionConverter selectionConverter) {
        // Null is accepted; the getter then recreates the identity converter.
        mySelectionConverter = selectionConverter;
    }

    public int getSplitterWeight() {
        return splitterWeight;
    }

    public void setSplitterWeight(int splitterWeight) {
        this.splitterWeight = splitterWeight;
        // Applies immediately once the sash exists. Before that, initContainer uses the stored
        // value.
        if (splitterPane != null) {
            splitterPane.setWeights(new int[] { 1, splitterWeight });
        }
    }

    public ViewerSorter getViewerSorter() {
        return myViewerSorter;
    }

    public void setViewerSorter(ViewerSorter viewerSorter) {
        myViewerSorter = viewerSorter;
        if (getTreeViewer() != null) {
            getTreeViewer().setSorter(viewerSorter);
        }
    }

    /**
     * Returns the input for the tree viewer
     * 
     * @return Object input for the tree viewer
     */
    public Object getTreeInput() {
        return treeInput;
    }

    /**
     * Sets the input for the tree viewer
     * 
     * @param treeInput
     *            The treeInput to set.
     */
    public void setTreeInput(Object treeInput) {
        this.treeInput = treeInput;
        if (getTreeViewer() != null) {
            // Forced status lets selection changes caused by the new input rebuild the right side
            // without the veto. The status is reset to normal afterwards.
            setSelectionStatus(SEL_STATUS_FORCE);
            getTreeViewer().setInput(treeInput);
            setSelectionStatus(SEL_STATUS_NONE);
            updateButtonState();
        }
    }

    /**
     * Set the enablement of the whole tree selector.
     * 
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (getTreeViewer() != null) {
            getTreeViewer().getTree().setEnabled(enabled);
        }
        if (getCurrentReusableComponent() != null) {
            getCurrentReusableComponent().setEnabled(enabled);
        }
    }

    public void refreshTree() {
        refreshTree(false);
    }

    public void refreshTree(boolean refreshLabels) {
        // Any selection change caused by the refresh still goes through the veto. The status is
        // always reset to normal afterwards.
        setSelectionStatus(SEL_STATUS_REFRESH);
        getTreeViewer().refresh(refreshLabels);
        setSelectionStatus(SEL_STATUS_NONE);
    }

    /**
     * Manages the currently selected data.
     * 
     * @return currently selected Data
     */
    private Object getCurrentSelectionData() {
        Object ret = null;

        if (currentSelection != null) {
            // current selection may be null, if the reusable wants to
            // delete an element
            if (currentSelection.isDisposed()) {
                // check, whether there's an element currently selected
                // and whether we can remap that oject to the current selection
                // this happens when the tree is refreshed (e. g. when setting new input)
                TreeItem[] selItems = getTreeViewer().getTree().getSelection();

                // Forced status keeps the veto from blocking this internal remapping.
                setSelectionStatus(SEL_STATUS_FORCE);
                if ((selItems != null) && (selItems.length > 0)) {
                    Object data = selItems[0].getData();
                    setSelection(data);
                }
                else {
                    // invalidate current selection
                    setSelection(null);
                }
                setSelectionStatus(SEL_STATUS_NONE);
            }

            // Checked again because the remapping above may have replaced or cleared
            // currentSelection.
            if ((currentSelection != null) && !currentSelection.isDisposed()) {
                ret = currentSelection.getData();
            }
        }

        return ret;
    }

    private Object getCovertedCurrentSelectionData() {
        return getSelectionConverter().convertSelection(getCurrentSelectionData());
    }

    /**
     * Notify the user that the Selection changed
     */
    private void handleSelectionChanged() {
        getTreeSelectorCallback().selectionChanged(getCurrentSelectionData(), currentReusableComponent);
        // enable / disable the buttons according to the current selection
        updateButtonState();
    }

    /**
     * enable/disable the add/remove button, according to the current selection
     */
    public void updateButtonState() {
        if (hasAddRemoveButtons) {
            // A disabled or read-only selector always disables both buttons. Otherwise the
            // callback decides. With the default callback, both buttons stay disabled.
            if (isEnabled() && isEditable()) {
                if (button_add != null) {
                    button_add.setEnabled(getTreeSelectorCallback().canAddElement(getCurrentSelectionData()));
                }
                if (button_remove != null) {
                    button_remove.setEnabled(getTreeSelectorCallback().canRemoveElement(getCurrentSelectionData()));
                }
            }
            else {
                if (button_add != null) {
                    button_add.setEnabled(false);
                }
                if (button_remove != null) {
                    button_remove.setEnabled(false);
                }
            }
        }
    }

    private void selectionAboutToChange() {
        // Null is passed unless a reusable exists and the selected item is still live.
        getTreeSelectorCallback().selectionAboutToChange(
                ((currentReusableComponent == null) || (currentSelection == null) || currentSelection.isDisposed())
                        ? null : getCurrentSelectionData(), currentReusableComponent);
    }

    private String changeAllowed() {
        return getTreeSelectorCallback().okToChangeSelection(currentReusableComponent);
    }

    public int getUserGridNumOfColumns() {
        return GRID_COL_NUM;
    }

    public boolean isUserGridEqualColSize() {
        return GRID_EQUAL_COLSIZE;
    }

    public ITreeContentProvider getTreeContentProvider() {
        if (myContentProvider == null) {
            myContentProvider = new SimpleTreeContentProvider();
        }
        return myContentProvider;
    }

    public ILabelProvider getTreeLabelProvider() {
        if (myLabelProvider == null) {
            myLabelProvider = new LabelProvider();
        }
        return myLabelProvider;
    }

    public void setTreeContentProvider(ITreeContentProvider myContentProvider) {
        this.myContentProvider = myContentProvider;
        if (myTreeViewer != null) {
            myTreeViewer.setContentProvider(getTreeContentProvider());
        }
    }

    public void setTreeLabelProvider(ILabelProvider myLabelProvider) {
        this.myLabelProvider = myLabelProvider;
        if (myTreeViewer != null) {
            myTreeViewer.setLabelProvider(getTreeLabelProvider());
        }
    }

    public void setTreeSelectorCallback(ITreeSelectorCallback callback) {
        myTreeSelectorCallback = callback;
    }

    /**
     * Sets a message in the footer area
     */
    public void setMessageText(String text) {
        // Needs the label created in initContainer, so this must not be called before it.
        msgLable.setText((text != null) ? ObjectEditorComponentUtil.removeMsgPrefix(text) : "");
        setMessageColor(text);
    }

    /**
     * Set the color for the message label 0: no message 1: warning message 2: error message
     */
    private void setMessageColor(String text) {
        // A null text keeps the previous color.
        if (text != null) {
            int msgIndex = ObjectEditorComponentUtil.getMsgPrefixIndex(text);
            // Prefix index 0 shows black, 1 dark yellow, and any other value red.
            if (msgIndex == 0) {
                msgLable.setForeground(msgLable.getDisplay().getSystemColor(SWT.COLOR_BLACK));
            }
            else if (msgIndex == 1) {
                msgLable.setForeground(msgLable.getDisplay().getSystemColor(SWT.COLOR_DARK_YELLOW));
            }
            else {
                msgLable.setForeground(msgLable.getDisplay().getSystemColor(SWT.COLOR_RED));
            }
        }
    }

    /**
     * Whether a selection change is allowed depending on the prefix of the change comment: 0: ok 1: warning 2:
     * error
     */
    private boolean isChangeAllowed(String changeAllowedComment) {
        boolean ret = true;
        // A null comment or a prefix index below 2 allows the change. Only index 2 or higher
        // blocks it.
        if ((changeAllowedComment != null)
                && (ObjectEditorComponentUtil.getMsgPrefixIndex(changeAllowedComment) >= 2)) {
            ret = false;
        }
        return ret;
    }

    protected void updateEditableBehavior() {
        super.updateEditableBehavior();
        if (getCurrentReusableComponent() instanceof IEditable) {
            IEditable editable = (IEditable) getCurrentReusableComponent();
            editable.setEditable(isEditable());
        }

        if ((getTreeViewer() != null) && (getTreeViewer().getTree() != null)) {
            Color background = isEditable() ? SWTUtil.getEditableViewerBackground()
                    : SWTUtil.getReadOnlyViewerBackground();
            getTreeViewer().getTree().setBackground(background);
        }
        updateButtonState();
    }

    private ITreeSelectorCallback getTreeSelectorCallback() {
        if (myTreeSelectorCallback == null) {
            myTreeSelectorCallback = new EmptyCallback();
        }
        return myTreeSelectorCallback;
    }

    private int getSelectionStatus() {
        return mySelectionStatus;
    }

    private void setSelectionStatus(int status) {
        mySelectionStatus = status;
    }

    /**
     * Default when no callback is set: every change is allowed, nothing is added or removed, and
     * both buttons stay disabled.
     */
    class EmptyCallback implements ITreeSelectorCallback {
        public void selectionAboutToChange(Object currentSelection, IReuseable currentUIComponent) {
        }

        public void selectionChanged(Object currentSelection, IReuseable currentUIComponent) {
        }

        public String okToChangeSelection(IReuseable currentUIComponent) {
            return null;
        }

        public Object addElement(Object currentSelection) {
            return null;
        }

        public boolean canAddElement(Object currentSelection) {
            return false;
        }

        public boolean canRemoveElement(Object currentSelection) {
            return false;
        }

        public boolean removeElement(Object currentSelection) {
            return false;
        }
    }

    class SimpleReuseableManager implements IReuseableManager {
        public IReuseable getReusable(Object obj) {
            return new SimpleIReuseable();
        }
    }

    /**
     * Fallback reusable that draws nothing and returns the given parent as its control.
     */
    class SimpleIReuseable implements IReuseable {
        public Control createPartControl(Composite parent) {
            return parent;
        }

        public Control createPartControl(IGridLayoutPane glp) {
            return glp.getComposite();
        }

        public boolean isEnabled() {
            return false;
        }

        public void setEnabled(boolean enabled) {
        }

    }

    /**
     * Default provider that yields an empty tree.
     */
    class SimpleTreeContentProvider implements ITreeContentProvider {
        public Object[] getChildren(Object parentElement) {
            return new Object[0];
        }

        public Object getParent(Object element) {
            return null;
        }

        public boolean hasChildren(Object element) {
            return false;
        }

        public Object[] getElements(Object inputElement) {
            return new Object[0];
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

    /**
     * Default converter that passes the selected object through unchanged.
     */
    class SimpleSelectionConverter implements ISelectionConverter {
        public Object convertSelection(Object selectedObject) {
            return selectedObject;
        }
    }

    class MySelectionChangeListener implements ISelectionChangedListener {

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.jface.viewers.ISelectionChangedListener# selectionChanged
         * (org.eclipse.jface.viewers.SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
            String changeAllowedComment;
            // Reads the SWT tree selection rather than the event's selection, because
            // updateSelection works on tree items.
            TreeItem[] selection = myTreeViewer.getTree().getSelection();

            changeAllowedComment = changeAllowed();
            // Reverting is possible only if the old item is live and still holds the data recorded
            // at the last update. A refresh may have rebound it to other data.
            boolean selectionRevertable = ((currentSelection != null) && !currentSelection.isDisposed());
            if (selectionRevertable) {
                Object data = currentSelection.getData();
                if (data != null) {
                    selectionRevertable = data.equals(currentData);
                }
                else {
                    selectionRevertable = (currentData == null);
                }
            }
            // Normal and refresh status behave the same here. Only the forced status skips the
            // veto and the about-to-change notice.
            if (getSelectionStatus() == SEL_STATUS_NONE) {
                // revert selection if possible
                if (!isChangeAllowed(changeAllowedComment) && selectionRevertable) {
                    // Reselecting directly on the Tree fires no viewer event, so the revert does
                    // not re-enter this listener. The veto message is shown instead.
                    myTreeViewer.getTree().setSelection(new TreeItem[] { currentSelection });
                    setMessageText(changeAllowedComment);
                }
                else {
                    selectionAboutToChange();
                    updateSelection(selection);
                }
            }
            else if (getSelectionStatus() == SEL_STATUS_FORCE) {
                // update treeselector status
                updateSelection(selection);
            }
            else if (getSelectionStatus() == SEL_STATUS_REFRESH) {
                // revert selection if possible
                if (!isChangeAllowed(changeAllowedComment) && selectionRevertable) {
                    myTreeViewer.getTree().setSelection(new TreeItem[] { currentSelection });
                    setMessageText(changeAllowedComment);
                }
                else {
                    selectionAboutToChange();
                    updateSelection(selection);
                }
            }
        }
    }
}
