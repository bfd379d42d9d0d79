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

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * List selector component which renders the given {@link IListElement}s. 
 * Implements a multi table component containing the 
 * IListElementGridLayoutPaneContainer.
 * This list selector is visualized in a table and a container,
 * whereby the container is only visualized for each selected 
 * {@link IListElement}.
 */
public class ListSelector extends GenericMultiTableComponent implements IListSelector {

    private static final int SPLITTER_WEIGHTH = 4;
    private static final int TABLE_COLUMN_WIDTH = 128;
    private static final int NUM_OF_COLS = 1; 
    private static final boolean EQUAL_SIZE_FLAG = false;
    private static final String DEFAULT_TITLE = "";

    /**
     * Label provider implementation for the list selector component.
     */
    private static class ListLabelProvider extends LabelProvider {
        /**
         * Loaded once per provider; every row shows the same icon.
         */
        private Image listImage;
        private final ListSelector listSelector;

        /**
         * Private constructor.
         *
         * @param listSelector the list selector component.
         */
        private ListLabelProvider(ListSelector listSelector) {
            super();

            this.listSelector = listSelector;
            listImage = SapIdeUtilImages.getSapImage(SapImage.ICON_LED_GREEN);
        }

        /**
         * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
         */
        public Image getImage(Object element) {
            return listImage;
        }
 
        /**
         * Rows that are not IListElements get null text.
         */
        public String getText(Object column) {
            String ret = null;

            if (column instanceof IListElement) {
                IListElement ltse = (IListElement) column;
                ret = ltse.getName();
            }

            return ret;
        }
    }

    /**
     * Content provider implementation for the list selector component.
     */
    private class ListContentProvider implements IStructuredContentProvider {

        /**
         * Default constructor.
         */
        public ListContentProvider() {
            super();
        }

        /**
         * Gets the elements.
         * 
         * @param inputElement the inputelement used for initialisation.
         * @return the child element as Object[].
         */
        public Object[] getElements(Object inputElement) {
            // Ignores the input object: rows always come from the element vector, so
            // setInput("refresh") in removeAll still shows the current elements.
            Object[] ret = ListSelector.this.getElements();
            return ret;
        }

        public void dispose() {
            // do nothing.
        }

        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
            // Only an IListElement array replaces the vector; any other input keeps the current
            // elements.
            if (newInput instanceof IListElement[]) {
                setElements((IListElement[]) newInput);
            }
        }
    }

    private static class AddButtonListener extends SelectionAdapter {

        private final ListSelector listSelector;

        /**
         * @param listSelector The Listselector that will be managed by this listener.
         */
        private AddButtonListener(final ListSelector listSelector) {
            super();
            this.listSelector = listSelector;
        }

        /**@see org.eclipse.swt.events.SelectionAdapter#widgetSelected(
         *      org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(final SelectionEvent e) {
            if (listSelector.getCallback() != null) {
                IListElement[] newElements = listSelector.getCallback()
                        .getNewElements();
                // getNewElements must not return null; null entries are skipped.
                for (int i = 0; i < newElements.length; i++) {
	                IListElement iListElement = newElements[i];
	                if (iListElement != null) {
	                    // addElement ignores an element whose key is already present.
	                    listSelector.addElement(iListElement);
	                    listSelector.getCallback().elementAdded(iListElement);
	                    listSelector.setSelection(iListElement);
	                }
                }
            }
        }
    }

    private static class RemoveButtonListener extends SelectionAdapter {

        private final ListSelector listSelector;

        /**
         * @param listSelector The Listselector that will be managed by this listener.
         */
        private RemoveButtonListener(final ListSelector listSelector) {
            super();
            this.listSelector = listSelector;
        }

        /**@see org.eclipse.swt.events.SelectionAdapter#widgetSelected(
         *      org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(final SelectionEvent e) {
            // The callback must be set. It decides whether removal goes ahead, and it also gets a
            // null element when nothing is selected.
            IListElement removalElement = listSelector
                    .getFirstSelectedElement();

            if (listSelector.getCallback().isRemovePossible(removalElement)) {
                // The index is taken before removal so that a neighbouring element can be selected
                // afterwards.
                int removalIndex = listSelector.getListElementVector()
                        .indexOf(removalElement);
                listSelector.removeElement(removalElement);
                listSelector.getCallback().elementRemoved(removalElement);

                // For example, removing index 2 of 3 leaves 2 elements, so index 1 is selected.
                // Removing index 0 keeps index 0, which now holds the next element.
                int elementCount = listSelector.getListElementVector().size();
                // Select the element at the removed position or the one before it.
                if (elementCount > 0) {
                    if (elementCount > removalIndex) {
                        listSelector.setSelection(removalIndex);
                    } else {
                        listSelector.setSelection(removalIndex-1);
                    }
                }
            }
        }
    }

    private class ListSelectionAdapter implements ISelectionChangedListener {
        public void selectionChanged(SelectionChangedEvent event) {
            IListElement firstSelectedElement = getFirstSelectedElement();

            String selName = DEFAULT_TITLE;
            boolean isElementSelected = firstSelectedElement != null;
            if (firstSelectedElement != null) {
                selName = firstSelectedElement.getName();
            }

            // Only a real change of selection updates the title and the container; selecting the
            // same element again does nothing. The comparison uses IListElement.equals.
            if (getLastSelectedListElement() == null
                    || !getLastSelectedListElement().equals(firstSelectedElement)) {
                getUserGridLayoutPane().setTitle(selName);
                // update the list element container gridpane
                getGridLayoutPaneContainer().updateContainer(
                        getLastSelectedListElement(),
                        firstSelectedElement);
                // Recorded only after updateContainer has received the old and the new element, in
                // that order.
                setLastSelectedListElement(firstSelectedElement);
                // Remove is enabled only when an element is selected and the selector is editable.
                ListSelector.super.setRemoveEnabled(isElementSelected
                        && isEditable());
                // Applies editability again after the container shows a new element.
                updateEditableBehavior();
            }
        }
    }

    private boolean securityRemove = false;
    private String defaultEntry;
    private IListSelectorCallback callback;
    private IGridLayoutPane userGridLayoutPane;
    private IListElementGridLayoutPaneContainer gridLayoutPaneContainer;
    private Vector listElementVector;
    private IListElement lastSelectedListElement;
    /**
     * Created per instance because it holds this selector.
     */
    private final ListLabelProvider DEFAULT_LABEL_PROVIDER = new ListLabelProvider(this);
    /**
     * Optional; when null, the default provider is used. It is read only in initContainer, so it
     * must be set before that.
     */
    private LabelProvider labelProvider;

    /**
     * Constructs a list selector component providing a list with the given
     * list selector callback.
     *
     * @param callback .
     * @param gridLayoutPaneContainer .
     */
    public ListSelector(IListSelectorCallback callback, IListElementGridLayoutPaneContainer gridLayoutPaneContainer) {
        super();

        setCallback(callback);
        setGridLayoutPaneContainer(gridLayoutPaneContainer);
    }
    
    /**
     * Constructs a list selector component providing a list with the given
     * list selector callback.
     *
     * @param title .
     * @param callback .
     * @param gridLayoutPaneContainer .
     */
    public ListSelector(String title, IListSelectorCallback callback, IListElementGridLayoutPaneContainer gridLayoutPaneContainer) {
        super(title);

        setCallback(callback);
        setGridLayoutPaneContainer(gridLayoutPaneContainer);
    }

    /**
     * Builds the list table, the add and remove buttons and the client
     * container inside a horizontal sash pane.
     */
    public void initContainer(IGridLayoutPane userArea) {

        ISashPane splitterPane = userArea.addHorizontalSashPane(
                userArea.createGridLayoutData(GridData.FILL,
                GridData.FILL, true, true));

        IGridLayoutPane listGlp = splitterPane.addGridLayoutPane(2);

        String[] columnLabels = { DEFAULT_TITLE };
        int[] columnWidths = { TABLE_COLUMN_WIDTH };

        TableViewer tableViewer = listGlp.addTableViewer(false,
                columnLabels, columnWidths,
                listGlp.createGridLayoutData(GridData.FILL, GridData.FILL,
                        true, true, 2, 1));

        setTableViewer(tableViewer);

        if (hasAddRemoveButtons()) {
            createAddButton(listGlp,
                    new AddButtonListener(this));
            createRemoveButton(listGlp,
                    new RemoveButtonListener(this));
        }

        // The column count and equal-size flag come from the client container, not from this
        // class's getUserGridNumOfColumns.
        IGridLayoutPane userGridLayoutPane = splitterPane.addGridLayoutPane(
                DEFAULT_TITLE,
                getGridLayoutPaneContainer().getUserGridNumOfColumns(),
                getGridLayoutPaneContainer().isUserGridEqualColSize());

        // initialize the container with the given list element container
        getGridLayoutPaneContainer().initContainer(userGridLayoutPane);

        setUserGridLayoutPane(userGridLayoutPane);

        // Weights {1, 4} give the table one fifth of the sash width and the container four fifths.
        splitterPane.setWeights(new int[] { 1, SPLITTER_WEIGHTH });

        tableViewer.getTable().setHeaderVisible(false);
        tableViewer.getTable().setLinesVisible(false);

        ((StructuredViewer)tableViewer).setContentProvider(new ListContentProvider());

        // Read once here; calling setLabelProvider later does not change the existing viewer.
        if (getLabelProvider() != null) {
            tableViewer.setLabelProvider(getLabelProvider());
        } else {
            tableViewer.setLabelProvider(DEFAULT_LABEL_PROVIDER);
        }

        ((Viewer)tableViewer).addSelectionChangedListener(new ListSelectionAdapter());

        // initialize the table content provider
        ((StructuredViewer)tableViewer).setInput(getElements());
        
        // select the first element if any
        if (getElements() != null && getElements().length > 0) {
            // Fires the selection listener registered above, so the container shows the first
            // element right away.
            setSelection(0);
        }
    }

    /**
     * Gets the number of columns to be used for the container.
     * 
     * @return number the number of columns.
     */
    public int getUserGridNumOfColumns() {
        return NUM_OF_COLS;
    }

    /**
     * Gets the container equal column size value, which indicates if the 
     * container uses equal size columns or not.
     * 
     * @return  the equal column size value as boolean.
     */
    public boolean isUserGridEqualColSize() {
        return EQUAL_SIZE_FLAG;
    }

    /**
     * Gets the default entry of the list selector.
     * 
     * @return the default entry value as string.
     */
    public String getDefaultEntry() {
        return defaultEntry;
    }

    /**
     * Sets the default entry of the list selector.
     *
     * @param defaultEntry the default entry vaule to be set as string.
     */
    public void setDefaultEntry(String defaultEntry) {
        this.defaultEntry = defaultEntry;
    }

    private IGridLayoutPane getUserGridLayoutPane() {
        return userGridLayoutPane;
    }

    private void setUserGridLayoutPane(IGridLayoutPane guip) {
        this.userGridLayoutPane = guip;
    }

    /**
     * Gets the list selector callback implementing the IListSelectorCallback
     * interface.
     * 
     * @return  the IListSelectorCallback implementation.
     * @see IListSelectorCallback
     */
    public IListSelectorCallback getCallback() {
        return callback;
    }

    /**
     * Sets the list selector IListSelectorCallback implementation.
     * 
     * @param callback the IListSelectorCallback implementation to be set.
     * @see IListSelectorCallback
     */
    public void setCallback(IListSelectorCallback callback) {
        this.callback = callback;
    }

    /**
     * Is security remove.
     * 
     * @return security remove
     */
    public boolean isSecurityRemove() {
        return securityRemove;
    }


    /**
     * Sets security remove.
     * 
     * @param securityRemove used setting security remove.
     */
    public void setSecurityRemove(boolean securityRemove) {
        this.securityRemove = securityRemove;
    }

    /**
     * Gets the container which is the child of the ListSelector.
     * The actual container implementation is provided by a client. 
     * 
     * @return the IListElementGridLayoutPaneContainer container.
     * @see IListElementGridLayoutPaneContainer
     */
    public IListElementGridLayoutPaneContainer getGridLayoutPaneContainer() {
        return gridLayoutPaneContainer;
    }

    /**
     * Sets the container which is the child of the ListSelector.
     * The actual container implementation is provides by a client. 
     * 
     * @param gridLayoutPaneContainer the container to be set as
     * 		  IListElementGridLayoutPaneContainer.
     * @see IListElementGridLayoutPaneContainer
     */
    public void setGridLayoutPaneContainer(IListElementGridLayoutPaneContainer gridLayoutPaneContainer) {
        this.gridLayoutPaneContainer = gridLayoutPaneContainer;
    }

    /**
     * Unsupported method.
     */
    public void setButtonOrientation(int buttonOrientation) {
        // Button orientation cannot be changed on this selector; this call always throws.
        throw new RuntimeException("Set button orientation not support on "
                + "list selector !");
    }

    private Vector getListElementVector() {
        // Created on first use, so callers never get null.
        if (listElementVector == null) {
            listElementVector = new Vector<IListElement>();
        }
        return listElementVector;
    }

    private void setListElementVector(Vector listElementVector) {
        this.listElementVector = listElementVector;
    }

    /**
     * Gets an element by the given list element.
     * 
     * @param listElement the given IListElement used to get the element.
     * @return the element.
     * @see IListElement
     */
    public IListElement getElement(IListElement listElement) {
        // Looks up by key, so a different object with the same key counts as present.
        return getElement(listElement.getKey());
    }

    /**
     * Gets the given element by the given key to an IListElement instance.
     * 
     * @param key the key of the IListElement.
     * @return the IListElement if existing otherwise null.
     * @see IListElement
     */
    private IListElement getElement(Object key) {
        IListElement ret = null;

        Enumeration elemEnum = getListElementVector().elements();
        while (elemEnum.hasMoreElements() && ret == null) {
            IListElement iListElement = (IListElement) elemEnum.nextElement();
            // Keys are compared with equals, and the first match wins.
            if (iListElement.getKey().equals(key)) {
                ret = iListElement;
            }
        }
        return ret;
    }

    /**
     * Gets all elements as IListElement array.
     * 
     * @return all elements as IListElement array.
     * @see IListElement
     */
    public IListElement[] getElements() {
        // Returns a new array on every call; an empty vector gives an empty array, never null.
        IListElement[] ret = new IListElement[0];
        ret = (IListElement[]) getListElementVector().toArray(ret);
        return ret;
    }

    /**
     * Checks if the given key element exists.
     * 
     * @param key the key of the element.
     * @return true if contains element otherwise false.
     * @see IListElement
     */
    private boolean containsElement(Object key) {
        boolean ret = getElement(key) != null;
        return ret;
    }

    /**
     * Checks if the given IListElement exists in the ListSelectors element
     * vector.
     * 
     * @param listElement the list element to be checked.
     * @return true if contains element otherwise false.
     * @see IListElement
     */
    public boolean containsElement(IListElement listElement) {
        boolean ret = getElement(listElement) != null;
        return ret;
    }

    /**
     * Removes the given list element.
     * 
     * @param listElement the listElement to be removed.
     * @return true is successful otherwise false.
     */
    public boolean removeElement(IListElement listElement) {
        // Vector.remove matches with equals. The viewer is asked to remove the element even when
        // the vector did not contain it.
        boolean ret = getListElementVector().remove(listElement);
        if (getTableViewer() != null) {
            getTableViewer().remove(listElement);
        }
        return ret;
    }

    /**
     * Removes an element given by its key instance.
     * 
     * @param key the key of the element to be removed.
     * @return true is successful removed otherwise false.
     */
    private boolean removeElement(Object key) {
        IListElement element = getElement(key);
        return removeElement(element);
    }


    /**
     * Removes a list of elements.
     * 
     * @param listElements the vector of all elements to be removed.
     * @return the number of removed elements.
     */
    public int removeElements(IListElement[] listElements) {
        int ret = 0;
        for (int i = 0; i < listElements.length; i++) {
            IListElement iListElement = listElements[i];
            if (removeElement(iListElement)) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Removes all available list elements.
     */
    public void removeAll() {
        // Works on a snapshot array, so the vector is not changed while it is being iterated.
        removeElements(getElements());
        if (getTableViewer() != null) {
            ((StructuredViewer)getTableViewer()).refresh(true);
            ((StructuredViewer)getTableViewer()).setInput("refresh");
        }
    }

    /**
     * Sets all given list elements.
     * The old list will be overwritten by the given one.
     * 
     * @param listElements the new list of elements as IListElement[] to be set.
     */
    public void setElements(IListElement[] listElements) {
        // Copies into a new Vector, so later changes to the caller's array do not affect the
        // selector. Duplicate keys are not filtered here, unlike in addElement.
        setListElementVector(new Vector<IListElement>(
                Arrays.asList(listElements)));

        if (getTableViewer() != null) {
            ((StructuredViewer)getTableViewer()).refresh();
        }
    }

    /**
     * Changes the name and user object of the given list element. 
     * This is just for the GUI representation! Changing the element directly
     * has the same effect.
     * 
     * @param listElement the listElement to be changed as IListElement.
     * @param newName the new name to be set to the listElement.
     * @param newUserObject the new userObject to be set to the listElement.
     * @return true is successfully changed, otherwise false.
     * @see IListElement
     */
    public boolean changeElement(IListElement listElement, String newName, Object newUserObject) {
        if (listElement != null) {
                
            // Changes the element in place; the viewer repaints only that row.
            listElement.setName(newName);
            listElement.setUserObject(newUserObject);

            // update the element
            if (getTableViewer() != null) {
                ((StructuredViewer)getTableViewer()).update(listElement,
                        null);
            }
            return true;
        }
        return false;
    }

    /**
     * Adds an element provided by the name and the userObject to the list.
     * 
     * @param name the name of the element to be added to the list.
     * @param userObject the userObject of the element to be added to the list.
     * @return true if successful otherwise false.
     */
    public boolean addElement(String name, Object userObject) {
        // Each new ListElement gets a fresh key, so this element is never a duplicate.
        IListElement listElement = new ListElement(name, userObject);
        return addElement(listElement);
    }

    /**
     * Adds a list of elements to the list.
     * 
     * @param listElements the list of elements to be added as IListElement[].
     * @return the number of added elements.
     */
    public int addElements(IListElement[] listElements) {
        int ret = 0;
        for (int i = 0; i < listElements.length; i++) {
            IListElement iListElement = listElements[i];
            if (addElement(iListElement)) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Adds the given ListElement to the element vector.
     * 
     * @param listElement the listElement to be added to the list.
     * @return true if successful otherwise false.
     */
    public boolean addElement(IListElement listElement) {
        boolean ret = false;

        // Checks for duplicates by key, not by name.
        if (!containsElement(listElement)) {
            getListElementVector().add(listElement);
            if (getTableViewer() != null) {
                getTableViewer().add(listElement);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Sets the selected element by the index of all list element.
     * 
     * @param elementIndex the index of the element to be selected.
     */
    public void setSelection(int elementIndex) {
        // elementIndex must not be negative; an index past the end is ignored.
        if (getListElementVector() != null
                && getListElementVector().size() > elementIndex) {

            Object listElement = getListElementVector().get(elementIndex);

            if (getTableViewer() != null && listElement != null) {
                ((Viewer)getTableViewer())
                        .setSelection(new StructuredSelection(listElement));
            }
        }
    }

    /**
     * Sets the selected element given by the the element.
     * 
     * @param listElement the element to be selected.
     */
    public void setSelection(IListElement listElement) {
        // Elements that are not in the vector are ignored.
        if (getTableViewer() != null
                && getListElementVector().contains(listElement)) {
            ((Viewer)getTableViewer())
                    .setSelection(new StructuredSelection(listElement));
        }
    }

    /**
     * Gets the first element of all selected elements.
     * 
     * @return the first selected element.
     * @see IListElement
     */
    public IListElement getSelection() {
        return getFirstSelectedElement();
    }

    /**
     * Gets the first element which is selected.
     * 
     * @return the first selected element of the table.
     */
    private IListElement getFirstSelectedElement() {
        IListElement ret = null;

        if (getTableViewer() != null
                && ((StructuredViewer)getTableViewer()).getSelection() instanceof IStructuredSelection) {
            // Only the first element of a multiple selection is returned.
            IStructuredSelection structuredSelection = (IStructuredSelection) ((StructuredViewer)getTableViewer())
                    .getSelection();

            Object obj = structuredSelection.getFirstElement();
            if (obj instanceof IListElement) {
                ret = (IListElement) obj;
            }
        }
        return ret;
    }

    /**
     * Gets the last selected element of the GridLayoutPaneContainer.
     * 
     * @return the last selected element
     */
    private IListElement getLastSelectedListElement() {
        return lastSelectedListElement;
    }

    /**
     * Sets last selected element of the GridLayoutPaneContainer.
     * 
     * @param lastSelectedListElement the last selected list element.
     */
    private void setLastSelectedListElement(IListElement lastSelectedListElement) {
        this.lastSelectedListElement = lastSelectedListElement;
    }

    /**
     * @see IReuseable#refresh()
     */
    public void refresh() {
        // refresh table viewer
        super.refresh();

        // Rebuilds the vector from a copy of itself and refreshes the viewer.
        setElements(getElements());

        // refresh right panel
        String selName = DEFAULT_TITLE;
        if (getFirstSelectedElement() != null) {
            selName = getFirstSelectedElement().getName();
        }
        // Requires initContainer to have run, since that is where the user pane is set.
        getUserGridLayoutPane().setTitle(selName);
    }

    /**
     * Sets the components enabled flag.
     * 
     * @param enabled the state to be set as boolean.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (getTableViewer() != null) {
            ((Control)getTableViewer().getTable()).setEnabled(enabled);
        }
        // The container is enabled only if it also implements IReuseable.
        if (getGridLayoutPaneContainer() != null
                && getGridLayoutPaneContainer() instanceof IReuseable) {
            ((IReuseable)getGridLayoutPaneContainer()).setEnabled(enabled);
        }
    }


    private LabelProvider getLabelProvider() {
        return labelProvider;
    }

    /**
     * Sets the label provider. If the label provider is not set, the default
     * label provider is used.
     * 
     * @param labelProvider the LabelProvider to be set.
     */
    public void setLabelProvider(LabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    /**
     * Updates the container for it's editable state.
     */
    protected void updateEditableBehavior() {
        super.updateEditableBehavior();

        // update editable state of the container which is provided from the client
        boolean editable = isEditable();
        if (getGridLayoutPaneContainer() != null) {
            // The container follows this selector's editability after the inherited update.
            getGridLayoutPaneContainer().setEditable(editable);
        }
    }
}
