package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.IObjectEditorComponent;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.IReuseableManager;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Reuseable Object Editor with a tree to select multiple objects.
 */
public class TreeSelectorEditorComponent {

	private TreeSelector mySelector;
	/**
	 * This flag is only ever OR-ed with new values, so once it is true it stays true for the life
	 * of this component.
	 */
	private boolean isEditorDirty;	// true if any data in the editor is modified
	private IModifiedCallback myModifiedCallback;	// object that wants to know when the data in the editor is modified
	private IAddRemoveCallback myAddRemoveCallback;
	
	private boolean refreshAfterSelectionChange = true;
	
	/**
	 * Create a TreeSelectorEditorComponent which uses the TreeSelector
	 * to create an editor and a navigation tree.
	 */
	public TreeSelectorEditorComponent(TreeSelector selector) {
		mySelector = selector;
		// Registering the callback here routes the selector's vetoes, selection changes,
		// add/remove requests and edit notifications through this component.
		mySelector.setTreeSelectorCallback(new MyCallback());
	}
	
	/**
	 * Empty hook.  If a derived class needs to initialize itself, override this.
	 */
	public void init() {
	}
	
	/**
	 * Set the label provider for the tree panel.  
	 */
	public void setTreeLabelProvider(ILabelProvider labelProvider) {
		mySelector.setTreeLabelProvider(labelProvider);
	}
	
	/**
	 * Set the content provider for the tree panel.
	 */
	public void setTreeContentProvider(ITreeContentProvider contentProvider) {
		mySelector.setTreeContentProvider(contentProvider);
	}
	
	/**
	 * Set the input object for the tree viewer.
	 */
	public void setTreeInput(Object input) {
		mySelector.setTreeInput(input);
		// New input can change what the current editor shows, so its UI is reloaded from its data
		// right away.
		refreshCurrentEditor();
	}
	
	/**
	 * Set the IReuseableManager that will be used to create editors
	 * for the tree selections.
	 */
	public void setReusableManager(IReuseableManager reusableManager) {
		mySelector.setReusableManager(reusableManager);
	}

	/**
	 * Sets the viewer sorter for the tree viewer.
	 */
	public void setViewerSorter(ViewerSorter sorter) {
		mySelector.setViewerSorter(sorter);
	}
	
	/**
	 * Sets whether the tree selector is editable.
	 */
	public void setEditable(boolean editable) {
		mySelector.setEditable(editable);
	}
	public boolean isEditable() {
		return mySelector.isEditable();
	}
	
	/**
	 * Set the callback that wants to know when data in this ui is modified.
	 */
	public void setModifiedCallback(IModifiedCallback modifiedCallback) {
		myModifiedCallback = modifiedCallback;
	}
	public void setAddRemoveCallback(IAddRemoveCallback modifiedCallback) {
		myAddRemoveCallback = modifiedCallback;
	}
	
	public ISelectionConverter getSelectionConverter() {
		return mySelector.getSelectionConverter();
	}

	public void setSelectionConverter(ISelectionConverter converter) {
		mySelector.setSelectionConverter(converter);
	}
	
	/**
	 * Set the current selection.
	 */
	public void setSelection(Object selection) {
		mySelector.setSelection(selection);
	}
	
	/**
	 * Get the TreeSelector that is managed by this TreeSelectorEditorComponent.
	 */
	public TreeSelector getTreeSelector() {
		return mySelector;
	}
	
	/**
	 * Returns null when there is no current component or when it is not an object editor.
	 */
	private IObjectEditorComponent getCurrentEditorComponent() {
		IObjectEditorComponent editorComponent = null;
		IReuseable reuseable = mySelector.getCurrentReusableComponent();
		if(reuseable instanceof IObjectEditorComponent)
			editorComponent = (IObjectEditorComponent)reuseable;
		return editorComponent;
	}
	
	/**
	 * Refresh the Ui for the tree part of this component, 
	 * then update the editor component and finally
	 * refresh the error message.
	 */
	public void refreshTree() {
		refreshTree(false);
	}
	/**
	 * The order matters. The tree is refreshed first, then the editor UI, and only then the
	 * message, so the message reflects the reloaded state. The message is left unchanged when the
	 * current component is not an editor.
	 */
	public void refreshTree(boolean useExpandState) {
		mySelector.refreshTree(useExpandState);
		refreshCurrentEditor();
		IObjectEditorComponent editorComponent = getCurrentEditorComponent();
		if(editorComponent != null)
			mySelector.setMessageText(editorComponent.okToLeave());
	}
	
	private class MyCallback implements ITreeSelectorCallback, IModifiedCallback {

		/**
		 * Pending UI edits are copied into the data before the selection moves, so they are not
		 * lost when the component is reused for the next object.
		 */
		public void selectionAboutToChange(Object newSelection, IReuseable currentComponent) {
			if(currentComponent instanceof IObjectEditorComponent)
				((IObjectEditorComponent)currentComponent).refreshDataFromUI();
		}
		
		public void selectionChanged(Object newSelection, IReuseable component) {
			// A null selection leaves the editor as it is, but the tree refresh below still runs.
			if(newSelection != null && component instanceof IObjectEditorComponent) {
				IObjectEditorComponent editor = (IObjectEditorComponent)component;
				// A selection converter must be set before the first non-null selection arrives.
				editor.setData(getSelectionConverter().convertSelection(newSelection));
				editor.refreshUIFromData();
				// The callback is reattached on every selection change, after the new data has
				// been loaded into the UI.
				editor.setModifiedCallback(this);
			}
			// Passing true keeps the current expand state of the tree. Subclasses can switch this
			// refresh off.
			if(isRefreshAfterSelectionChange())
				refreshTree(true);
		}

		/**
		 * Null means the change is allowed. Components that are not editors never block it.
		 */
		public String okToChangeSelection(IReuseable currentComponent) {
			String mayBeProblem = null;
			if(currentComponent instanceof IObjectEditorComponent)
				mayBeProblem = ((IObjectEditorComponent)currentComponent).okToLeave();
			return mayBeProblem;
		}
		
		/**
		 * A null result means nothing was added, so the dirty state is not touched.
		 */
		public Object addElement(Object element) {
			Object newElement = getAddRemoveCallback().addElement(element);
			if(newElement != null)
				this.dataModified(true);
			return newElement;
		}

		
		public boolean canAddElement(Object element) {
			return getAddRemoveCallback().canAddElement(element);
		}
		
		public boolean canRemoveElement(Object element) {
			return getAddRemoveCallback().canRemoveElement(element);
		}
		
		public boolean removeElement(Object element) {
			boolean handled = getAddRemoveCallback().removeElement(element);
			if(handled)
				this.dataModified(true);
			return handled;
		}
		
		
		public void dataModified(boolean modified) {
			// Because of the OR, dataModified(false) never clears the flag. The listener always
			// gets the accumulated state, not the argument.
			isEditorDirty |= modified;
			if(myModifiedCallback != null)
				myModifiedCallback.dataModified(isEditorDirty);
			// The message text is re-evaluated after every change, so validation feedback follows
			// each edit.
			if(getTreeSelector() != null && getTreeSelector().getCurrentReusableComponent() instanceof IObjectEditorComponent) {
				IObjectEditorComponent editorComponent = (IObjectEditorComponent)getTreeSelector().getCurrentReusableComponent();
				mySelector.setMessageText(editorComponent.okToLeave());
			}
		}
		
	}
	
	/**
	 * Without a callback set, a default is created lazily that refuses every add and remove, so
	 * the selector callbacks never see null.
	 */
	private IAddRemoveCallback getAddRemoveCallback() {
		if(myAddRemoveCallback == null)
			myAddRemoveCallback = new SimpleAddRemoveCallback();
		return myAddRemoveCallback;
	}

	private void refreshCurrentEditor() {
		IObjectEditorComponent component = getCurrentEditorComponent();
		if(component != null) {
			component.refreshUIFromData();
		}
	}

	/**
	 * Copies the UI into the data without validating it; call okToLeave() separately for the
	 * check.
	 */
	public void aboutToLeave() {
		IObjectEditorComponent editorComponent = getCurrentEditorComponent();
		if(editorComponent != null)
			editorComponent.refreshDataFromUI();
	}
	
	/**
	 * Ask the editor if it is OK to leave.
	 * @return a problem message, or null if it is OK to leave the object containing this component
	 */
	public String okToLeave() {
		String mayBeProblem = null;
		IReuseable reuseable = mySelector.getCurrentReusableComponent();
		if(reuseable instanceof IObjectEditorComponent)
			mayBeProblem = ((IObjectEditorComponent)reuseable).okToLeave();
		return mayBeProblem;
	}
	
	/**
	 * Subclasses can override this and call setRefreshAfterSelectionChange(false)
	 * to turn off the call to refreshTree() when the selection in the tree changes.
	 */
	public boolean isRefreshAfterSelectionChange() {
		return refreshAfterSelectionChange;
	}
	public void setRefreshAfterSelectionChange(boolean refreshAfterSelectionChange) {
		this.refreshAfterSelectionChange = refreshAfterSelectionChange;
	}

	/**
	 * The default adds nothing and permits nothing.
	 */
	class SimpleAddRemoveCallback implements IAddRemoveCallback {

		public Object addElement(Object element) {
			return null;
		}

		public boolean canAddElement(Object element) {
			return false;
		}

		public boolean canRemoveElement(Object element) {
			return false;
		}

		public boolean removeElement(Object element) {
			return false;
		}
		
	}

}
