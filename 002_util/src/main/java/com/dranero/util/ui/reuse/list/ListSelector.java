package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.image.SapImage;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISashPane;
import com.dranero.util.ui.reuse.GenericMultiTableComponent;
import com.dranero.util.ui.reuse.IReuseable;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;

/**
 * Table-backed list whose model is listElementVector. Add and contains match elements by key,
 * while remove uses equals. Selecting an element shows its details in the container's user pane.
 */
public class ListSelector extends GenericMultiTableComponent implements
        IListSelector {

    /**
     *  Listener for the "Add" button
     */
    private static class AddButtonListener extends SelectionAdapter {
        private final ListSelector listSelector;

        private AddButtonListener(ListSelector listSelector) {
            this.listSelector = listSelector;
        }

        public void widgetSelected(SelectionEvent event) {
            if (listSelector.getCallback() == null) {
                // No callback available
                return;
            }

            IListElement[] elements = listSelector.getCallback().getNewElements();

            // Add elements to list
            for (int i = 0; i < elements.length; i++) {
                IListElement element = elements[i];
                if (element != null) {
                    listSelector.addElement(element);
                    listSelector.getCallback().elementAdded(element);
                    // Selection happens only if this instance is in the vector. If addElement
                    // rejected it for a duplicate key, nothing is selected.
                    listSelector.setSelection(element);
                }
            }
        }
    }

    /**
     *  Listener for the "Remove" button
     */
    private static class RemoveButtonListener extends SelectionAdapter {
        private final ListSelector listSelector;

        private RemoveButtonListener(ListSelector listSelector) {
            this.listSelector = listSelector;
        }

        public void widgetSelected(SelectionEvent event) {
            IListElement selectedElement = listSelector.getFirstSelectedElement();

            // The index is taken before removal so the element that shifts into that position can
            // be selected next.
            if (listSelector.getCallback().isRemovePossible(selectedElement)) {
                // This code is only active if it is possible to remove the current selection

                int index = listSelector.getListElementVector().indexOf(
                        selectedElement);

                // Remove the element from the list
                listSelector.removeElement(selectedElement);

                // Notify the callback about the removed element
                listSelector.getCallback().elementRemoved(selectedElement);

                // Determine list size and the next index to be selected.
                int listSize = listSelector.getListElementVector().size();
                // Removing index 2 of 3 leaves size 2, so index 1 is selected. Removing index 0 of
                // 3 selects the element that moved to index 0.
                int nextSelectionIndex = index;

                if (listSize > 0) {
                    if (listSize > nextSelectionIndex) {
                        listSelector.setSelection(nextSelectionIndex);
                    } else {
                        listSelector.setSelection(nextSelectionIndex - 1);
                    }
                }

            }
        }
    }

    /**
     * Label provider for the simple list selector.
     */
    private static class ListLabelProvider extends LabelProvider {
        private Image listImage;
        private final ListSelector listSelector;

        private ListLabelProvider(ListSelector listSelector) {
            this.listSelector = listSelector;
            // Every row shows the same image, whatever the element.
            this.listImage = SapIdeUtilImages
                    .getSapImage(SapImage.ICON_LED_GREEN);
        }

        public Image getImage(Object element) {
            return listImage;
        }

        /**
         * Rows that are not IListElement get null text.
         */
        public String getText(Object element) {
            String string = null;

            if (element instanceof IListElement) {
                IListElement listElement = (IListElement) element;
                string = listElement.getName();
            }

            return string;
        }
    }

    private class ListContentProvider implements IStructuredContentProvider {
        /**
         * The input is ignored and the current vector is always returned, so setInput only makes
         * the viewer re-read the elements.
         */
        public Object[] getElements(Object inputElement) {
            IListElement[] elements = ListSelector.this.getElements();

            return elements;
        }

        public void dispose() {
        }

        /**
         * Only an IListElement[] input replaces the contents. Other inputs, such as the string set
         * by removeAll, leave the vector unchanged.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            if (newInput instanceof IListElement[]) {
                IListElement[] elements = (IListElement[]) newInput;
                ListSelector.this.setElements(elements);

            }
        }
    }

    private class ListSelectionAdapter implements ISelectionChangedListener {
        public void selectionChanged(SelectionChangedEvent event) {
            IListElement newElement = ListSelector.this
                    .getFirstSelectedElement();

            String panelTitle = "";
            boolean isSelectionEnabled = false;
            if (newElement != null) {
                isSelectionEnabled = true;
            }

            if (newElement != null) {
                panelTitle = newElement.getName();
            }

            // Update displayed panel, if selection changed
            if (ListSelector.this.getLastSelectedListElement() == null
                    || !ListSelector.this.getLastSelectedListElement().equals(
                            newElement)) {
                // The panel is updated only when the selection moves to an element that is not
                // equal to the last one, so reselecting the same element does nothing. Nothing was
                // selected before when the last element is null, and then it always updates.
                ListSelector.this.getUserGridLayoutPane().setTitle(panelTitle);

                // The container receives the previous and the new element, and either may be null.
                ListSelector.this.getGridLayoutPaneContainer().updateContainer(
                        ListSelector.this.getLastSelectedListElement(),
                        newElement);
                // Recorded after the container update, so the container still sees the old element
                // as the previous one.
                ListSelector.this.setLastSelectedListElement(newElement);

                // The buttons are defined by the super class and handled here.                
                ListSelector.super.setRemoveEnabled(isSelectionEnabled
                        && isEditable() ? true : false);
                
                // But, if ListSelector must behave like editable panel
                // the remove button state must be set by the enclosing
                // panel controlling the editable state of the list selector
                // panel ...
                updateEditableBehavior();
            }
        }

    }

    /**
     * Default number of columns override be getUserGridNumOfColumns().
     */
    private static final int NUM_OF_COLS = 1;

    /**
     * Decides if equal column size for the user area.
     */
    private static final boolean EQUAL_SIZE_FLAG = false;

    /**
     * This default entry title initializes the user grid layout pane
     * widget on startup.
     */
    private static final String DEFAULT_TITLE = "";

    /**
     * Weight of the user area in the sash pane.
     */
    private static final int SPLITTER_WEIGHTH = 4;

    /**
     * This width is used for the table column.
     */
    private static final int TABLE_COLUMN_WIDTH = 128;

    /**
     * Default list label provider used if no other provider (specialisation)
     * was set.
     */
    private final ListLabelProvider DEFAULT_LABEL_PROVIDER = new ListLabelProvider(
            this);

    /**
     * Flag that decides if an element may be removed without security feature
     */
    private boolean securityRemove = false;

    /**
     * Represents the default entry for an empty list
     */
    private String defaultEntry;

    /**
     * Local callback:
     * Needed for notification of an item deletion.
     */
    private IListSelectorCallback callback;

    /**
     * Display area to show the details for a selected element.
     * This is a part of the extension interface.
     */
    private IGridLayoutPane userGridLayoutPane;

    /**
     * This access must be used to get the user area extension.
     */
    private IListElementGridLayoutPaneContainer gridLayoutPaneContainer;

    /**
     * The vector contains all list elements user to manage the <code>ListSelector</code>
     */
    private Vector listElementVector;

    /**
     * Stores the last selected list element.
     */
    private IListElement lastSelectedListElement;

    /** 	 
     *	Label provider set from outside; if not set, the default
     *  label provider is used.
     */
    private LabelProvider labelProvider;

    /**
     * Constructor.
     * 
     * @param callback used to notify modifications
     */
    public ListSelector(IListSelectorCallback callback,
            IListElementGridLayoutPaneContainer parent) {

        this.setCallback(callback);
        this.setGridLayoutPaneContainer(parent);

    }

    /**
     * Constructor.
     * @param callback used to notify modifications
     */
    public ListSelector(String title, IListSelectorCallback callback,
            IListElementGridLayoutPaneContainer parent) {
        super(title);

        this.setCallback(callback);
        this.setGridLayoutPaneContainer(parent);
    }

    /**
     * @see com.dranero.util.ui.reuse.list.IListSelector#initContainer(com.dranero.util.ui.pane.IGridLayoutPane))
     */
    public void initContainer(IGridLayoutPane parentPane) {
        // Create ListSashPane.
        ISashPane listSashPane = parentPane
                .addHorizontalSashPane(parentPane.createGridLayoutData(
                        SWT.FILL, SWT.FILL, true, true));

        // Create list table viewer pane.		
        IGridLayoutPane tableViewerPane = listSashPane.addGridLayoutPane(2);
        // A single untitled column TABLE_COLUMN_WIDTH pixels wide; the header is hidden below.
        TableViewer tableViewer = tableViewerPane.addTableViewer(false,
                new String[] { "" }, new int[] { TABLE_COLUMN_WIDTH },
                tableViewerPane.createGridLayoutData(SWT.FILL,
                        SWT.FILL, true, true, 2, 1));
        this.setTableViewer(tableViewer);

        if (hasAddRemoveButtons()) {
            // Create "Add" button.            
            this.createAddButton(tableViewerPane, new AddButtonListener(this));

            // Create "Remove" button.            
            this.createRemoveButton(tableViewerPane, new RemoveButtonListener(
                    this));
        }

        // Create user grid layout pane with callback distribution.
        IGridLayoutPane userGridLayoutPane = listSashPane.addGridLayoutPane(
                DEFAULT_TITLE, getGridLayoutPaneContainer()
                        .getUserGridNumOfColumns(),
                getGridLayoutPaneContainer().isUserGridEqualColSize());
        // The container builds its widgets into the pane here. Its column count and equal-size
        // flag come from the container, not from this class's getters.
        getGridLayoutPaneContainer().initContainer(userGridLayoutPane);
        setUserGridLayoutPane(userGridLayoutPane);

        // Set weight for sash panes.
        listSashPane.setWeights(new int[] { 1, SPLITTER_WEIGHTH });

        // Initialize list table.
        tableViewer.getTable().setHeaderVisible(false);
        tableViewer.getTable().setLinesVisible(false);
        // JFace requires a content provider before setInput, so this order must stay.
        tableViewer.setContentProvider(new ListContentProvider());
        if (this.getLabelProvider() != null) {
            tableViewer.setLabelProvider(this.getLabelProvider());
        } else {
            tableViewer.setLabelProvider(this.DEFAULT_LABEL_PROVIDER);
        }
        // The listener is added before setInput and the initial setSelection(0), so the first
        // selection already fills the user pane.
        tableViewer.addSelectionChangedListener(new ListSelectionAdapter());
        tableViewer.setInput(this.getElements());

        // Select the first element, if the list contains any elements.
        if (this.getElements() != null && this.getElements().length > 0) {
            // raise selection event 
            setSelection(0);
        }
    }

    /**
     * @see com.dranero.util.ui.reuse.list.IListSelector#getUserGridNumOfColumns()
     */
    public int getUserGridNumOfColumns() {
        return NUM_OF_COLS;
    }

    /**
     * Getter method for attribute equalSizeFlag.
     * @return Value of attribute equalSizeFlag.
     */
    public boolean isUserGridEqualColSize() {
        return EQUAL_SIZE_FLAG;
    }

    /**
     * Getter method for attribute defaultEntry.
     * 
     * @return Value of attribute defaultEntry.
     */
    public String getDefaultEntry() {
        return defaultEntry;
    }

    /**
     * Setter method for attribute defaultEntry.
     * 
     * @param defaultEntry New value for attribute defaultEntry.
     */
    public void setDefaultEntry(String defaultEntry) {
        this.defaultEntry = defaultEntry;
    }

    private IGridLayoutPane getUserGridLayoutPane() {
        return userGridLayoutPane;
    }

    private void setUserGridLayoutPane(IGridLayoutPane userGridLayoutPane) {
        this.userGridLayoutPane = userGridLayoutPane;
    }

    public IListSelectorCallback getCallback() {
        return callback;
    }

    public void setCallback(IListSelectorCallback callback) {
        this.callback = callback;
    }

    public boolean isSecurityRemove() {
        return securityRemove;
    }

    public void setSecurityRemove(boolean securityRemove) {
        this.securityRemove = securityRemove;
    }

    public IListElementGridLayoutPaneContainer getGridLayoutPaneContainer() {
        return gridLayoutPaneContainer;
    }

    public void setGridLayoutPaneContainer(
            IListElementGridLayoutPaneContainer gridLayoutPaneContainer) {
        this.gridLayoutPaneContainer = gridLayoutPaneContainer;

    }

    /**
     * This method is not supported on list selector.
     */
    public void setButtonOrientation(int buttonOrientation) {
        // Always throws, so button orientation cannot be changed.
        throw new RuntimeException(
                "Set button orientation not support on list selector !");
    }

    /**
     * Created lazily so callers never see null; setElements replaces the whole vector.
     */
    private Vector getListElementVector() {
        if (listElementVector == null) {
            listElementVector = new Vector();
        }
        return listElementVector;
    }

    private void setListElementVector(Vector listElementVector) {
        this.listElementVector = listElementVector;
    }

    /**
     * Get an IListElement that looks like the given one.
     * @param listElement The element to be found
     * @return IListElement
     */
    public IListElement getElement(IListElement listElement) {
        // Lookup is by key, so the returned instance may differ from the argument.
        return getElement(listElement.getKey());
    }

    /**
     * Private Element getter based on it's key.
     * @param key The candidate's key.
     * @return IListElement
     */
    private IListElement getElement(Object key) {
        IListElement returnValue = null;

        Enumeration listElements = this.getListElementVector().elements();
        while (listElements.hasMoreElements() && returnValue == null) {
            IListElement candidate = (IListElement) listElements.nextElement();
            // Every stored element must have a non-null key, because equals is called on it.
            if (candidate.getKey().equals(key)) {
                returnValue = candidate;
            }
        }

        return returnValue;
    }

    /**
     * @return IListElement[]
     */
    public IListElement[] getElements() {

        // A zero-length array lets toArray allocate a typed array of the right size. An empty list
        // yields an empty array, never null.
        IListElement elements[] = new IListElement[0];
        return (IListElement[]) this.getListElementVector().toArray(elements);
    }

    /**
     * Returns true if listElements contains and element whose key is equal
     * to the given element's key.
     * 
     * @param element
     * @return Returns true if listElements contains and element whose key is equal
     * to the given element's key.
     */
    private boolean containsElement(Object key) {
        if (this.getElement(key) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true if listElements contains and element whose key is equal
     * to the given element's key.
     * @param element
     * @return Returns true if listElements contains and element whose 
     * is the same to the given element.
     */
    public boolean containsElement(IListElement element) {
        if (this.getElement(element) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Remove the element from the list selector, if the list
     * element was found (!) in the component list.
     * Otherwise ignore.
     * @param element.
     */
    public boolean removeElement(IListElement element) {
        // Vector.remove uses equals, not the key, and removes only the first occurrence. The
        // viewer removal runs even when nothing was found.
        boolean success = this.getListElementVector().remove(element);

        if (this.getTableViewer() != null) {
            this.getTableViewer().remove(element);
        }
        return success;

    }

    /** 
     * Remove element from list selector. 
     * 
     * @param key
     */
    private boolean removeElement(Object key) {
        // Returns the element with this key, or null when no element matches.
        IListElement element = this.getElement(key);
        return removeElement(element);
    }

    /**
     * Remove a list of elements from list.
     * Returns the number of removed elements.
     */
    public int removeElements(IListElement[] elementArray) {
        int counter = 0;
        for (int i = 0; i < elementArray.length; i++) {
            if (this.removeElement(elementArray[i])) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Removes all elements of this list.
     */
    public void removeAll() {
        // Remove all available elements
        this.removeElements(this.getElements());

        // The string input is ignored by the content provider, which then re-reads the now empty
        // vector.
        if (this.getTableViewer() != null) {
            this.getTableViewer().refresh(true);
            this.getTableViewer().setInput("refresh");
        }

    }

    /**
     * Replaces the content (list elements) of this list by the 
     * given list elements.
     * @param newListElements
     */
    public void setElements(IListElement[] newListElements) {
        // The array is copied into a new Vector, so later changes to the passed array do not
        // affect the list. Duplicate keys are not filtered here, unlike in addElement.
        this.setListElementVector(new Vector(Arrays.asList(newListElements)));

        if (this.getTableViewer() != null) {
            this.getTableViewer().refresh();
        }
    }

    /**
     * Update the data of an existing list element. Returns false if the
     * given list element is null.
     * @param editableListElement The element to be changed
     * @param newName The element's new name.
     * @param newUserObject The element's new user object.
     * @return true if the element was changed, otherwise false.
     */
    public boolean changeElement(IListElement editableListElement,
            String newName, Object newUserObject) {
        // The element is changed in place and its key is untouched, so key lookups still find it.
        if (editableListElement != null) {
            editableListElement.setName(newName);
            editableListElement.setUserObject(newUserObject);
            if (this.getTableViewer() != null) {
                this.getTableViewer().update(editableListElement, null);
            }
            return true;
        }
        return false;
    }

    /**
     * @see com.dranero.util.ui.reuse.list.IListSelector#addElement(java.lang.String, java.lang.Object)
     */
    public boolean addElement(String name, Object userObject) {
        return addElement(new ListElement(name, userObject));
    }

    /**
     * Adds a list of elements into the list.
     * @param elementArray
     * @return The number of added elements.
     */
    public int addElements(IListElement[] elementArray) {
        int counter = 0;
        for (int i = 0; i < elementArray.length; i++) {
            if (this.addElement(elementArray[i]))
                counter++;
        }
        return counter;
    }

    /** 
     * Add element to list selector. Returns true, if the 
     * element was added, otherwise false.
     * 
     * @param element
     */
    public boolean addElement(IListElement element) {
        boolean success = false;
        // Rejected when an element with the same key is already present.
        if (!containsElement(element)) {
            this.getListElementVector().add(element);
            if (this.getTableViewer() != null)
                this.getTableViewer().add(element);
            success = true;
        }
        return success;
    }

    /**
     * Returns the first selected element of this list.
     */
    public IListElement getSelection() {
        return getFirstSelectedElement();
    }

    /**
     * Sets the selection of this list.
     * @param element element to be selected
     */
    public void setSelection(IListElement element) {
        if (this.getTableViewer() != null
                && this.getListElementVector().contains(element)) {

            this.getTableViewer().setSelection(
                    new StructuredSelection(element));
        }
    }

    /**
     * Sets the selection of this list.
     * @param index index to be selected
     */
    public void setSelection(int index) {
        // Indexes at or beyond the size are ignored. The index must not be negative, because
        // Vector.get throws for it.
        if (this.getListElementVector() != null
                && this.getListElementVector().size() > index) {
            Object element = this.getListElementVector().get(index);

            if (this.getTableViewer() != null) {
                if (element != null) 
                    this.getTableViewer().setSelection(
                            new StructuredSelection(element));
            }
        }
    }

    /**
     * Null when there is no viewer, the selection is empty, or the first selected object is not an
     * IListElement.
     */
    private IListElement getFirstSelectedElement() {
        IListElement returnValue = null;

        if (this.getTableViewer() != null) {

            ISelection selection = this.getTableViewer().getSelection();
            if (selection instanceof IStructuredSelection) {
                Object element = ((IStructuredSelection) selection)
                        .getFirstElement();

                if (element instanceof IListElement) {
                    returnValue = (IListElement) element;
                }
            }
        }
        return returnValue;
    }

    private IListElement getLastSelectedListElement() {
        return lastSelectedListElement;
    }

    private void setLastSelectedListElement(IListElement lastSelected) {
        this.lastSelectedListElement = lastSelected;
    }

    public void refresh() {

        // After the superclass refresh, the elements are set again from a copy of themselves,
        // which refreshes the viewer. The title then follows the current selection.
        super.refresh();

        // Update elements.
        this.setElements(this.getElements());

        String title = DEFAULT_TITLE;

        if (this.getFirstSelectedElement() != null) {
            title = this.getFirstSelectedElement().getName();
        }

        // Requires initContainer to have run, since that is where the user pane is set.
        this.getUserGridLayoutPane().setTitle(title);
    }

    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        if (this.getTableViewer() != null) {
            this.getTableViewer().getTable().setEnabled(enabled);
        }

        // The container is enabled or disabled only when it implements IReuseable.
        if (this.getGridLayoutPaneContainer() != null
                && this.getGridLayoutPaneContainer() instanceof IReuseable) {
            IReuseable reuseableGridLayoutPaneContainer = (IReuseable) this
                    .getGridLayoutPaneContainer();
            reuseableGridLayoutPaneContainer.setEnabled(enabled);
        }

    }

    private LabelProvider getLabelProvider() {
        return labelProvider;
    }

    public void setLabelProvider(LabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    protected void updateEditableBehavior() {
        super.updateEditableBehavior();

        // The editable state is passed on to the container after the superclass has applied it.
        boolean editable = isEditable();

        if (this.getGridLayoutPaneContainer() != null) {
            this.getGridLayoutPaneContainer().setEditable(editable);
        }
    }

}
