package com.dranero.util.ui.reuse.list;

import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ISimplePane;
import com.dranero.util.ui.reuse.GenericMultiListComponent;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

/**
 * Shows the names of IListElements in an SWT List. The elements array and the widget items are
 * kept side by side and matched by name.
 */
public class ListComponent extends GenericMultiListComponent {

    private boolean securityRemove = false;
    private IListSelectorCallback callback;
    private IGridLayoutPane userArea;
    private List myList;
    private IListElement element;
    private IListElement[] elements;
    private Vector listElementVector;
    
    
    /**
     * Default constructor.
     */
    public ListComponent() {
    }

    public ListComponent(IListSelectorCallback callback) {
        setCallback(callback);
    }
    
    @Override
    public void initContainer(IGridLayoutPane userArea) {
    	
        IGridLayoutPane listGlp = userArea.addGridLayoutPane(2,
                userArea.createGridLayoutData(GridData.FILL, GridData.FILL,
                        true, true, 2, 1));

        IGridLayoutData gridData = listGlp.createGridLayoutData(GridData.FILL,
                GridData.FILL, true, true, 2, 1);
        ISimplePane listSimplePane = listGlp.addSimplePane(gridData);

        myList = new List (listSimplePane.getComposite(), SWT.SINGLE);

        createAddButton(listGlp, new AddButtonListener(this));
        createRemoveButton(listGlp, new RemoveButtonListener(this));

		// Starts disabled with add and remove disabled; callers enable it.
		setEnabled (false);
        setAddRemoveButtonsEnabled(false);
        
        myList.setItems(new String[] {});
        // Elements set before initContainer are shown now, and the first one is selected.
        elements = getElements();
        
		if (elements != null) {
			
			String[] listElements = new String[elements.length];
			int j = 0;
			
			if (elements != null && elements.length > 0 ) {
								
				for (j = 0; j < elements.length; j++) {
					listElements[j] = elements[j].getName();
				}
		
				myList.setItems(listElements);
				myList.setSelection(0);
			}
		}
        
        // Hands the widget to the base class, whose getList() the helpers below use.
        setList (myList);
    }

    
    private IListSelectorCallback getCallback() {
        return callback;
    }
    
    private void setCallback(IListSelectorCallback callback) {
        this.callback = callback;
    }
    
    private static class AddButtonListener extends SelectionAdapter {

        private final ListComponent listComponent;

        /**
         * @param listComponent the list component that will be managed by this listener.
         */
        private AddButtonListener(ListComponent listComponent) {
            super();
            
            this.listComponent = listComponent;
        }

        /**@see org.eclipse.swt.events.SelectionAdapter#widgetSelected
         *      (org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e) {
            if (listComponent.getCallback() != null) {
                IListElement[] newElements = listComponent.getCallback()
                        .getNewElements();
                // getNewElements must not return null; null entries are skipped.
                for (int i = 0; i < newElements.length; i++) {
               	IListElement iListElement = newElements[i];
                if (iListElement != null) {
                    // addElement ignores an element whose name is already shown.
                    listComponent.addElement(iListElement);
                    listComponent.getCallback().elementAdded(iListElement);
                    // Selects by name, because the widget holds only names.
                    listComponent.setSelection(listComponent.getList().indexOf(iListElement.getName()));
                }
            }
            }
        }
    }
  
    private static class RemoveButtonListener extends SelectionAdapter {

        private final ListComponent listComponent;

        /**
         * @param listComponent The list component that will be managed by this listener.
         */
        private RemoveButtonListener(ListComponent listComponent) {
            super();
                this.listComponent = listComponent;
        }

        /**@see org.eclipse.swt.events.SelectionAdapter#widgetSelected(
         * 		org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(final SelectionEvent e) {
            // Name and index are read before removeElement changes the widget.
            String removalElement = listComponent.getFirstSelectedElement();
            
            int removalIndex = listComponent.getList().getSelectionIndex();
            // Keeps the old array, so the removed element can still be found for the callback
            // after removeElement replaces it.
            IListElement[] listElements = listComponent.getElements();
            
            // getSelectionIndex returns -1 when nothing is selected
            if (removalIndex != -1) {
                listComponent.removeElement(removalIndex);
            }
    
            if (listElements != null) {
                int j = 0;
                for (j = 0; j < listElements.length; j++) {
               // Matches by name, so every element carrying the removed name is reported.
               if (listElements[j].getName().equals(removalElement)
                       && listComponent.getCallback() != null) {
               listComponent.getCallback().elementRemoved(listElements[j]);
                
                }
                }

                // For example, removing index 2 of 3 leaves 2 elements, so index 1 is selected.
                // Removing index 0 of 3 keeps index 0, which now holds the former second element.
                int elementCount = listComponent.getListElements().length;
                // Select the element at the removed position or the one before it.
                if (elementCount > 0) {
                    if (elementCount > removalIndex) {
                        listComponent.setSelection(removalIndex);
                    } else {
                        listComponent.setSelection(removalIndex-1);
                    }
                }
            }
        }
    }
  
  
  
    /**
     * Gets the first selected element in the list.
     * 
     * @return the first selected element of the list.
     */
    private String getFirstSelectedElement() {
    	String selection = null;
        
    	if (getList() != null && getList().getSelection() != null) {
                       
            int selectionIndex = getList().getSelectionIndex();
            if (selectionIndex != -1) {
                selection = getList().getItem(selectionIndex);		
            } 
        }
        return selection;
    }


  
    /**
     * Removes the element at the given index.
     * 
     * @param elementIndex the index of the entry to be removed.
     * @return true if successful otherwise false.
     */
    private boolean removeElement(int elementIndex) {
        
        // Turns the index into its name; removal then works by name.
        String element = getList().getItem(elementIndex);
        
        return removeElement(element);
    }


    /**
     * Removes an element from the list.
     * 
     * @param element the item to be removed.
     * @return true if successful otherwise false.
     */
    private boolean removeElement(String element) {
        
        boolean ret = false;

        if (getList() != null) {
					// SWT removes the first item equal to the name and throws if no item matches.
					getList().remove(element);
					ret = true;
            }
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                // Drops only the first element with this name, rebuilding the array one shorter.
                // For example, removing b from [a,b,c] copies a, then c, giving [a,c].
                if (elements[i].getName().equals(element)) {
                    IListElement[] remaining = new IListElement[elements.length - 1];
                    System.arraycopy(elements, 0, remaining, 0, i);
                    System.arraycopy(elements, i + 1, remaining, i, elements.length - i - 1);
                    elements = remaining;
                    break;
                }
            }
        }
        return ret;
    }


    /**
     * Check if a list element exists.
     * 
     * @param listElement used in contains element check.
     * @return true if contains element otherwise false.
     */
    public boolean containsElement(IListElement listElement) {
        boolean ret = false;

        // Compares against the widget items by name, not against the elements array.
        String[] listElements = getList().getItems();
	 int k =0;
	 for(k=0; k < listElements.length; k++) {
					// A null element never matches, so containsElement(null) returns false.
					if (listElement != null && listElements[k].equals(listElement.getName())) {
						ret = true;
                        break;
            	}
        }

        return ret;
    }
    
    
    /**
     * Adds an element to the list.
     * 
     * @param listElement the element to be added to the list.
     * 
     * @return true if successful otherwise false.
     */
    private boolean addElement(IListElement listElement) {
        boolean ret = false;

        if (!containsElement(listElement)) {

            if (getList() != null) {
           		// listElement must not be null here, since its name is read.
           		getList().add(listElement.getName()); 
            
            }
            // Appends by copying into an array one slot longer; a null array starts with one slot.
            IListElement[] grown = new IListElement[elements == null ? 1 : elements.length + 1];
            if (elements != null) {
                System.arraycopy(elements, 0, grown, 0, elements.length);
            }
            grown[grown.length - 1] = listElement;
            elements = grown;
            ret = true;
        }
        return ret;
    }


    /**
     * Get list element.
     * 
     * @param elementIndex the index to get the right element.
     * @return the item at the given index.
     */
    private String getListElement(int elementIndex) {
        String listElement = null;

        if (getList() != null)  {
            listElement = getList().getItem(elementIndex);
        }

        return listElement; 
    }
    
    
    /**
     * Returns the names of all elements. 
     * 
     * @return the names of the elements, or null if there are no elements.
     */
    public String[] getListElements() {
        String[] listElements = null;
        // Returns null rather than an empty array when no elements are set.
        elements = getElements();
       
        if (elements != null) {
            listElements = new String[elements.length];
            int j = 0;
            
            if (elements != null) {
                
                for (j = 0; j < elements.length; j++) {
                        listElements[j] = elements[j].getName();
                }
            }
        }
        
        return listElements; 
    }
        
            
 
    
    /**
     * Sets the selected element by the index of all list element.
     * 
     * @param elementIndex the index of the element to be selected.
     */
    public void setSelection(int elementIndex) {
        if (getList() != null) {
            getList().setSelection(elementIndex);
        }
    }
    
    
    
    
    /**
     * Is security remove .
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
     * Gets the list of all element.
     * 
     * @return the list of all elements as IListElement[] array.
     */
    public IListElement[] getElements() {
    
		return elements;
    }
    
 
    
    /**
     * Sets the elements.
     * 
     * @param listElements the elements to be set in the selector.
     */
    public void setElements(IListElement[] listElements) {
        
	// Keeps the caller's array itself and rebuilds the widget from it. listElements must not be
	// null once the widget exists.
	this.elements = listElements;
	
	 int k =0;
	 
	if (getList() != null) {
	    getList().removeAll();
        for(k=0; k < elements.length; k++) {
	    getList().add(elements[k].getName());
	}

                ((Control) getList()).update();
	}
        
    }
    
}
