package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.pane.IBasicPane;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.GenericMultiListComponent;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;

/**
 * Single-selection SWT list that holds only element names. Add, contains and remove all match by
 * name, so two elements with the same name count as one entry.
 */
public class ListComponent extends GenericMultiListComponent {

    /**
     *  Listener for the "Add" button
     */
    private static class AddButtonListener extends SelectionAdapter {
        private final ListComponent listComponent;

        private AddButtonListener(ListComponent listComponent) {
            this.listComponent = listComponent;
        }

        public void widgetSelected(SelectionEvent event) {
            if(listComponent.getCallback() == null)
                // No callback available
                return;

            IListElement[] elements = listComponent.getCallback().getNewElements();

            // Add elements to list
            for (int i = 0; i < elements.length; i++) {
                IListElement element = elements[i];
                if(element != null) {
                    listComponent.addElement(element);
                    listComponent.getCallback().elementAdded(element);
                    listComponent.setSelection(listComponent.getList().indexOf(element.getName()));
                }
            }
        }
    }
    
    /**
     *  Listener for the "Remove" button
     */
    private static class RemoveButtonListener extends SelectionAdapter {
        private final ListComponent listComponent;

        private RemoveButtonListener(ListComponent listComponent) {
            this.listComponent = listComponent;
        }

        public void widgetSelected(SelectionEvent event) {
            String selectedElement = listComponent.getFirstSelectedElement();
            // Index and name are both read before the removal, because removing an item shifts the
            // later items up and changes the selection.
            int selectionIndex = listComponent.getList().getSelectionIndex();

            // Remove selected element from list
            if(selectionIndex != -1){
                listComponent.removeElement(selectionIndex);
            }
            
            IListElement[] listElements = listComponent.getElements();
            int listSize = 0;
            int nextSelectionIndex = -1;

            if (listElements != null) {
	            // Notify the callback about the removed element
	            for (int i = 0; i < listElements.length; i++) {
	            	// Matching is by name against the elements array, which the removal above does
	            	// not change, so every element with that name is reported to the callback.
	            	if(listComponent.getCallback() != null && listElements[i].getName().equals(selectedElement))
	            		listComponent.getCallback().elementRemoved(listElements[i]);
	            }
            
            // Determine list size and the next index to be selected.
	            listSize = listComponent.getListElements().length;
	            // The removed position is kept so the item that moves up into it gets selected. If
	            // that position is now past the end, the one before it is chosen: removing index 4
	            // when listSize is 4 selects index 3.
	            nextSelectionIndex = selectionIndex;
	            
	            if(listSize > 0){
	                if (listSize > nextSelectionIndex)
	                    listComponent.setSelection(nextSelectionIndex);
	                else
	                    listComponent.setSelection(nextSelectionIndex - 1);                
	            } 
            }
        }
    }
    
    // Flag that decides whether a elements may be removed without a security feature
    private boolean securityRemove = false;
    
    // local callback needed for update of element status
    private IListSelectorCallback callback;
    
    // display area to show the details for an selected element
    private IGridLayoutPane userArea;
    
    // list component for the list display
    private List myList;
    
    // array of list elements managed by this list used to get all names
    private IListElement[] elements;
    
    // vector of list elements
    private Vector listElementVector;
    
    // single list element
    private IListElement element;

    /**
     * Constructor.
     */
    public ListComponent() {
    	super();    	
    }
    
    /**
     * Constructor.
     *
     * @param callback - contains the elements of this list and contains a hook for update at element delete
     *
     */
    public ListComponent(IListSelectorCallback callback) {
    	super();
    	this.setCallback(callback);
    }
    
    public void initContainer(IGridLayoutPane parentPane) {
		// Create GridLayoutPane.
		IGridLayoutPane gridLayoutPane =
			parentPane.addGridLayoutPane(2, 
			parentPane.createGridLayoutData(
				SWT.FILL,
				SWT.FILL,
				true,
				true,
				2,
				1));
					
		// List		
		IBasicPane listPane =
			gridLayoutPane.addSimplePane(
				gridLayoutPane.createGridLayoutData(
					SWT.FILL,
					SWT.FILL,
					true,
					true,
					2,
					1));
		// SWT.SINGLE keeps at most one item selected, so getSelectionIndex identifies the single
		// item that Remove acts on.
		myList = new List(listPane.getComposite(), SWT.SINGLE);			
			
		// Create "Add" button.
		createAddButton(gridLayoutPane, new AddButtonListener(this));

		// Create "Remove" button.
		createRemoveButton(gridLayoutPane, new RemoveButtonListener(this));
			
		// Disable list component
		this.setEnabled(false);
		
		// Disable the add/remove buttons
		this.setAddRemoveButtonsEnabled(false);
		
		// The list starts empty. Names are filled in only when an elements array is already set,
		// and then the first one is preselected.
		myList.setItems(new String[0]);
		elements = this.getElements();
		
		if(elements != null){
			String[] names = new String[elements.length];
		
			if(elements != null && elements.length > 0){
				// Fill the list with the names of the elements
				for (int i = 0; i < elements.length; i++) {
					names[i] = elements[i].getName();
				}
				myList.setItems(names);
				myList.setSelection(0);
			}
		}
				
		this.setList(myList);
			
    }
    
    private IListSelectorCallback getCallback() {
		return callback;
	}
    
    private void setCallback(IListSelectorCallback callback) {
		this.callback = callback;
	}
		
	/**
	 * Returns the selected item's name, or null when there is no list or nothing is selected.
	 */
	private String getFirstSelectedElement() {
		
		String selectedElement = null;
		
		if ((this.getList() != null) && (this.getList().getSelection() != null)) {
			int selectionIndex = this.getList().getSelectionIndex();
			if(selectionIndex != -1)
				// the list only supports names (no keys)
				selectedElement = this.getList().getItem(selectionIndex);
		}
		return selectedElement;
			
	}
	
	/**
	 * SWT List.remove(String) removes the first item equal to the name, so with duplicate names an
	 * earlier item may go instead of the one at this index.
	 */
	private boolean removeElement(int element) { 
		String name = this.getList().getItem(element);
		return removeElement(name); 
	} 
		
	private boolean removeElement(String element){
		
		if(this.getList() != null){
			
			// remove the elements by name, because a table only supports names (no keys)
			this.getList().remove(element);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A null argument never matches, so the result is false.
	 */
	public boolean containsElement(IListElement alternative){
		// check the string representation, because the table only supports names (no keys)
		String[] names = this.getList().getItems();
		for(int index = 0; index < names.length; index++){
			if(alternative != null && names[index].equals(alternative.getName()))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns true when the name was not already present, even when no list widget is set and
	 * nothing was shown.
	 */
	private boolean addElement(IListElement newElement) {
		boolean success = false;
		if(!this.containsElement(newElement)){
			if(this.getList() != null){
				// add the elements by name, because a table only supports names (no keys)
				this.getList().add(newElement.getName());
			}
			success = true;
		}
		
		return success;
    }
	
	private String getListElement(int index) {
		String element = null;
		if(this.getList() != null)
			element = this.getList().getItem(index);

		return element;
	}
	
	/**
	 * Builds names from the elements array, not from the widget; returns null when no array is
	 * set.
	 */
	public String[] getListElements() {	
		String[] names = null;
		
		// Get the current element list
		elements = this.getElements();
		if (elements != null) {
			// Fill names array with the element names
			names = new String[elements.length];	
			if(elements != null){		    
				for (int i = 0; i < elements.length; i++) {
					names[i] = elements[i].getName();
				}
				return names;
			}
		
		}
		return names;
	}
    
	public void setSelection(int index) {
		if(this.getList() != null)
			this.getList().setSelection(index);
	}
    
	/**
	 * Returns the security remove flag.
	 */
	public boolean isSecurityRemove() {
		return this.securityRemove;
	}
	
	/**
	 * Sets the security remove flag. Default value is false.
	 */
	public void setSecurityRemove(boolean securityRemove) {
		this.securityRemove = securityRemove;	
	}

	/**
	 * Returns the elements of this list.
	 */
	public IListElement[] getElements() {
		return elements;
	}
	
	/**
	 * Sets an array of elements for this list and adds their names to the list.
	 */
	public void setElements(IListElement[] elements) {
		this.elements = elements;
		
		for (int i = 0; i < elements.length; i++) {
			this.getList().add(elements[i].getName());
		}
		this.getList().update();
		
	}
}
