/*
 * Connects a TreeSelector to the editor component shown for the selected tree node and keeps that
 * editor's data and the tree in step. Most public setters simply forward to the selector, while
 * the inner MyCallback, installed on the selector in the constructor, receives selection changes
 * and add/remove requests. Before a selection moves, the current editor writes its UI back into
 * its data and can block the move through okToLeave. After it moves, the new selection is
 * converted into the editor's data and displayed, and the tree may be refreshed. Edits from an
 * editor or from add/remove raise a dirty flag that is passed to the outer modified callback and
 * update the selector's message text.
 */
package com.dranero.util.ui.reuse.tree;

import com.dranero.util.ui.reuse.IModifiedCallback;
import com.dranero.util.ui.reuse.IObjectEditorComponent;
import com.dranero.util.ui.reuse.IReuseable;
import com.dranero.util.ui.reuse.IReuseableManager;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerSorter;

public class TreeSelectorEditorComponent {

    private TreeSelector                  mySelector;
    /**
     * Dirty flag that dataModified(true) sets and that nothing in this class clears again.
     */
    private boolean                       isEditorDirty;

    private IModifiedCallback             myModifiedCallback;
    private IAddRemoveCallback            myAddRemoveCallback;
    /**
     * When true, which is the default, every selection change ends with refreshTree(true).
     */
    private boolean refreshAfterSelectionChange = true;

    public TreeSelectorEditorComponent(TreeSelector selector) {
        this.mySelector = selector;
        // Installed at construction, so the selector's selection and add/remove events reach
        // MyCallback before any other setter runs.
        this.mySelector.setTreeSelectorCallback(new MyCallback());
    }

    public void init() {
    }

    public void setTreeLabelProvider(ILabelProvider labelProvider) {
        mySelector.setTreeLabelProvider(labelProvider);
    }

    public void setTreeContentProvider(ITreeContentProvider contentProvider) {
        mySelector.setTreeContentProvider(contentProvider);
    }

    public void setTreeInput(Object obj) {
        this.mySelector.setTreeInput(obj);
        // After the input changes, the open editor, if there is one, reloads its widgets from its
        // data.
        refreshCurrentEditor();
    }

    public void setReusableManager(IReuseableManager reusableManager) {
        this.mySelector.setReusableManager(reusableManager);
    }

    public void setViewerSorter(ViewerSorter sorter) {
        mySelector.setViewerSorter(sorter);
    }

    public void setEditable(boolean editable) {
        mySelector.setEditable(editable);
    }

    public boolean isEditable() {
        return mySelector.isEditable();
    }

    public void setModifiedCallback(IModifiedCallback callback) {
        myModifiedCallback = callback;
    }

    public void setAddRemoveCallback(IAddRemoveCallback callback) {
        myAddRemoveCallback = callback;
    }

    public ISelectionConverter getSelectionConverter() {
        return mySelector.getSelectionConverter();
    }

    public void setSelectionConverter(ISelectionConverter selectionConverter) {
        mySelector.setSelectionConverter(selectionConverter);
    }

    public void setSelection(Object objToSelect) {
        mySelector.setSelection(objToSelect);
    }

    public TreeSelector getTreeSelector() {
        return mySelector;
    }

    /**
     * Returns the selector's current reusable component only when it is an editor component,
     * otherwise null, so callers can skip the editing steps for plain displays.
     */
    private IObjectEditorComponent getCurrentEditorComponent() {
        IObjectEditorComponent ret = null;

        Object curReuseableComp = this.mySelector.getCurrentReusableComponent();
        if (curReuseableComp instanceof IObjectEditorComponent) {
            ret = (IObjectEditorComponent) curReuseableComp;
        }

        return ret;
    }

    public void refreshTree() {
        refreshTree(false);
    }

    /**
     * Refreshes the tree, including labels when refreshLabels is true, then reloads the current
     * editor's UI and shows its okToLeave result as the selector message.
     */
    public void refreshTree(boolean refreshLabels) {
        mySelector.refreshTree(refreshLabels);
        refreshCurrentEditor();
        IObjectEditorComponent currentEditor = getCurrentEditorComponent();
        if (currentEditor != null)
            mySelector.setMessageText(currentEditor.okToLeave());
    }

    /**
     * Creates a SimpleAddRemoveCallback on first use when none was set, so add and remove are
     * refused by default.
     */
    private IAddRemoveCallback getAddRemoveCallback() {
        if (myAddRemoveCallback == null) {
            myAddRemoveCallback = new SimpleAddRemoveCallback();
        }
        return myAddRemoveCallback;
    }

    private void refreshCurrentEditor() {
        IObjectEditorComponent currentEditor = getCurrentEditorComponent();
        if (currentEditor != null)
            currentEditor.refreshUIFromData();
    }

    /**
     * Writes the editor's UI state back into its data object, so edits still in the widgets reach
     * the data.
     */
    public void aboutToLeave() {
        IObjectEditorComponent currentEditor = getCurrentEditorComponent();
        if (currentEditor != null)
            currentEditor.refreshDataFromUI();
    }

    /**
     * Returns the current editor's okToLeave message, or null when no editor component is shown.
     */
    public String okToLeave() {
        String ret = null;
        IReuseable currentReusable = this.mySelector.getCurrentReusableComponent();
        if (currentReusable instanceof IObjectEditorComponent) {
            ret = ((IObjectEditorComponent) currentReusable).okToLeave();
        }

        return ret;
    }

    /**
     * Receives the selector's events and is also registered as the modified callback of each
     * editor it loads, so edits made in that editor reach dataModified.
     */
    private class MyCallback implements ITreeSelectorCallback, IModifiedCallback {

        /**
         * Saves the outgoing editor's UI into its data before the selection moves away.
         */
        public void selectionAboutToChange(Object currentSelection, IReuseable currentUIComponent) {
            if (currentUIComponent instanceof IObjectEditorComponent) {
                IObjectEditorComponent currentEditor = (IObjectEditorComponent) currentUIComponent;
                currentEditor.refreshDataFromUI();
            }
        }

        public void selectionChanged(Object currentSelection, IReuseable currentUIComponent) {

            // A null selection leaves the editor untouched. Otherwise the selection converter
            // turns the selection into the editor's data, the editor displays it, and the editor
            // then reports its later edits back to this callback.
            if ((currentSelection != null) && (currentUIComponent instanceof IObjectEditorComponent)) {
                IObjectEditorComponent currentEditor = (IObjectEditorComponent) currentUIComponent;
                currentEditor.setData(getSelectionConverter().convertSelection(currentSelection));
                currentEditor.refreshUIFromData();
                currentEditor.setModifiedCallback(this);
            }
            // refreshTree(true) updates the labels, reloads the editor UI a second time and
            // recomputes the message text.
            if (isRefreshAfterSelectionChange()) {
                refreshTree(true);
            }
        }

        /**
         * Passes the editor's okToLeave message back to the selector unchanged; the result is null
         * when no editor component is shown.
         */
        public String okToChangeSelection(IReuseable currentUIComponent) {
            String ret = null;
            if (currentUIComponent instanceof IObjectEditorComponent) {
                IObjectEditorComponent currentEditor = (IObjectEditorComponent) currentUIComponent;
                ret = currentEditor.okToLeave();
            }
            return ret;
        }

        /**
         * A non-null new element counts as a modification and marks the editor dirty.
         */
        public Object addElement(Object currentSelection) {
            Object newElement = getAddRemoveCallback().addElement(currentSelection);
            if (newElement != null) {
                dataModified(true);
            }
            return newElement;
        }

        public boolean canAddElement(Object currentSelection) {
            return getAddRemoveCallback().canAddElement(currentSelection);
        }

        public boolean canRemoveElement(Object currentSelection) {
            return getAddRemoveCallback().canRemoveElement(currentSelection);
        }

        /**
         * Only a successful removal marks the data as modified.
         */
        public boolean removeElement(Object currentSelection) {
            boolean removeSucceed = getAddRemoveCallback().removeElement(currentSelection);
            if (removeSucceed) {
                dataModified(true);
            }
            return removeSucceed;
        }

        /**
         * Because the flag is OR-ed, it stays true once set, so dataModified(false) after
         * dataModified(true) still reports true to the outer callback. The message text is then
         * recomputed from the current editor's okToLeave.
         */
        public void dataModified(boolean modified) {
            isEditorDirty |= modified;
            if (myModifiedCallback != null)
                myModifiedCallback.dataModified(isEditorDirty);

            if ((getTreeSelector() != null) && (getTreeSelector().getCurrentReusableComponent() instanceof IObjectEditorComponent)) {
                mySelector.setMessageText(((IObjectEditorComponent) getTreeSelector().getCurrentReusableComponent()).okToLeave());
            }
        }
    }

    /**
     * Default policy that allows nothing: add returns null and remove reports failure, so neither
     * one marks the data as modified.
     */
    class SimpleAddRemoveCallback implements IAddRemoveCallback {

        public Object addElement(Object currentSelection) {
            return null;
        }

        public boolean canAddElement(Object currentSelection) {
            return false;
        }

        public boolean canRemoveElement(Object currentSection) {
            return false;
        }

        public boolean removeElement(Object currentSelection) {
            return false;
        }

    }

	public boolean isRefreshAfterSelectionChange() {
		return refreshAfterSelectionChange;
	}

	/**
	 * Set this to false to skip the tree refresh that otherwise follows each selection change.
	 */
	public void setRefreshAfterSelectionChange(
			boolean refreshAfterSelectionChange) {
		this.refreshAfterSelectionChange = refreshAfterSelectionChange;
	}
}
