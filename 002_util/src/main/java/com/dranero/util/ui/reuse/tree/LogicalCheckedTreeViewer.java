package com.dranero.util.ui.reuse.tree;

import com.dranero.util.core.IFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Checkbox Tree Viewer with different selection types
 *
 */
public class LogicalCheckedTreeViewer {

	private CheckboxTreeViewer checkboxTreeViewer;
	private ITreeContentProvider treeContentProvider;
	/**
	 * These are check states set through this class, which getFilteredSelection and clearSelection
	 * use instead of the viewer. Both lists are created on first use.
	 */
	private ArrayList checkedElements;
	private ArrayList grayedElements;
	private int myExpandLevel;
	private InnerBaseCheckStateListener checkStateListener;
	private IFilter resultFilter;

	/** No selection logic.
	 */
	public static final int LOGIC_NONE = 0;
	/** 
	 * Checking an element deselects/selects all of its children and updates its parents up to the root.
	 */
	public static final int LOGIC_TYPE1 = 1;
	/**
	 * Only Parents deselects/selects their children recursively.
	 */
	public static final int LOGIC_TYPE2 = 2;
	/**
	 * Only the element itself is deselected/selected. Grayed check will be reverted.
	 */
	public static final int LOGIC_TYPE3 = 3;
	/**
	 * Works like LOGIC_TYPE3.
	 * Siblings will be deselected if one is selected.
	 */
	public static final int LOGIC_TYPE4 = 4;
	/**
	 * Works like LOGIC_TYPE3.
	 * Selecting an element deselects all other checked elements that are not grayed.
	 * Unchecking an element is reverted.
	 */
	public static final int LOGIC_TYPE5 = 5;

	/** 
	 * Filter leaves only
	 */
	public static final int LEAVE_FILTER = 1;

	/**
	 * Selection logic. 
	 */
	abstract class InnerBaseCheckStateListener implements ICheckStateListener {

		protected final Object[] EMPTY_OBJ_AR = new Object[0];

		private CheckboxTreeViewer myTreeViewer;

		public InnerBaseCheckStateListener(CheckboxTreeViewer treeViewerToSet) {
			myTreeViewer = treeViewerToSet;
		}

		/* Adds all childs recursivly to the list.
		 */
		private void addChilds(
			ITreeContentProvider provider,
			Object parent,
			ArrayList list) {
			// The provider must describe a tree without cycles, or this recursion never ends. An
			// element reachable along two paths is added twice.
			Object[] actChilds = provider.getChildren(parent);
			list.addAll(Arrays.asList(actChilds));
			for (int i = 0; i < actChilds.length; i++) {
				addChilds(provider, actChilds[i], list);
			}
		}

		/**
		 * Works like setChecked of the treeviewer but also stores checked and grayed elements.
		 */
		protected abstract void checkElement(Object element, boolean state);

		public void checkStateChanged(CheckStateChangedEvent event) {
			checkElement(event.getElement(), event.getChecked());
		}

		/**
		 * Counts checked elements in Array.
		 * @param elements to count.
		 * @return elements checked.
		 */
		protected int countChecked(Object[] elements) {
			int countChecked = 0;
			for (int i = 0; i < elements.length; i++) {
				if (getTreeViewer().getChecked(elements[i])) {
					countChecked++;
				}
			}
			return countChecked;
		}
		/**
		 * Counts grayed elements in Array.
		 * @param elements to count.
		 * @return elements grayed.
		 */
		protected int countGrayed(Object[] elements) {
			int countGrayed = 0;
			for (int i = 0; i < elements.length; i++) {
				if (getTreeViewer().getGrayed(elements[i])) {
					countGrayed++;
				}
			}
			return countGrayed;
		}

		/**
		 * Returns an array with all recursive children of a node (or empty array, if node has no children).
		 * The array does not include the node.
		 */
		protected Object[] getAllChildren(Object parent) {
			ArrayList actChilds = new ArrayList();

			ITreeContentProvider provider =
				(ITreeContentProvider) ((ContentViewer) getTreeViewer()).getContentProvider();
			addChilds(provider, parent, actChilds);
			return actChilds.toArray(new Object[actChilds.size()]);
		}

		/**
		 * Returns the parent of a node (or <Code>null</Code> if node has no parent).
		 */
		protected Object getParent(TreeViewer treeViewer, Object node) {
			return getTreeContentProvider(treeViewer).getParent(node);
		}

		/**
		 * Returns all children of the node's parent, including the node itself.
		 * If node has no parent an empty array will be returned.
		 */
		protected Object[] getSiblings(TreeViewer sourceTree, Object node) {
			// Top-level elements have no parent and so count as having no siblings, so type 4
			// unchecks nothing for them.
			Object parentNode = getTreeContentProvider(sourceTree).getParent(node);

			Object[] childOfParent;
			if (parentNode != null) {
				childOfParent = getTreeContentProvider(sourceTree).getChildren(parentNode);
			} else {
				childOfParent = EMPTY_OBJ_AR;
			}

			return childOfParent;
		}

		/**
		 * Returns the content provider of the tree.
		 */
		private ITreeContentProvider getTreeContentProvider(TreeViewer tree) {
			return (ITreeContentProvider) ((ContentViewer) tree).getContentProvider();
		}

		protected CheckboxTreeViewer getTreeViewer() {
			return myTreeViewer;
		}

	}

	/**
	 * Deselects/selects an element with all of its children and updates its parents (Logical Type 1)
	 */
	class InnerType1CheckStateListener extends InnerBaseCheckStateListener {

		public InnerType1CheckStateListener(CheckboxTreeViewer treeViewerToSet) {
			super(treeViewerToSet);
		}

		/**
		 * Deselects/Selects the element and all of its children
		 * and updates the parents up to the root.
		 */
		protected void checkElement(Object element, final boolean checkState) {
			final Object checkedElement = element;

			// The whole subtree and the path to the root are updated inside one busy cursor. The
			// viewer calls require the UI thread.
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {
					//action downwards
					checkElementsDownward(checkedElement, checkState);

					//action upwards (check/uncheck)
					checkElementsUpward(checkedElement, checkState);

				}
			});
		}

		/**
		 * Deselects/Selects a parent and all of its children.
		 * @param parent to check.
		 */
		private void checkElementsDownward(Object parent, boolean checkValue) {
			// The clicked element's own check box is not set here. The viewer has already changed
			// it on a click, and preCheckElements and toggleElements set it before calling the
			// logic.
			boolean grayedValue = false;

			getTreeViewer().setGrayed(parent, grayedValue);
			setCheckedState(parent, checkValue, grayedValue);

			Object[] actChilds = getAllChildren(parent);
			for (int i = 0; i < actChilds.length; i++) {
				getTreeViewer().setChecked(actChilds[i], checkValue);
				getTreeViewer().setGrayed(actChilds[i], grayedValue);
				setCheckedState(actChilds[i], checkValue, grayedValue);
			}
		}

		/**
		 * Deselects/Selects a child and all of its parents up to root.
		 * @param child to check.
		 */
		private void checkElementsUpward(Object child, boolean checkValue) {
			// The siblings include child itself, so the counts already reflect its new state; this
			// is why checkElementsDownward runs first. For example, three siblings with one
			// checked and none grayed give a checked, grayed parent. None checked unchecks the
			// parent, and all three checked checks it without gray.
			Object[] siblings = getSiblings(getTreeViewer(), child);
			int countChecked = countChecked(siblings);
			int countGrayed = countGrayed(siblings);

			Object parent = getParent(getTreeViewer(), child);
			// Recursion ends at an element whose provider parent is null. A top-level element also
			// has no siblings here, because getSiblings then returns an empty array.
			if (parent != null) {
				//no grays: checked, unchecked, half
				if (countGrayed == 0) {
					if (countChecked == 0) {
						//all unchecked
						getTreeViewer().setGrayed(parent, false);
						getTreeViewer().setChecked(parent, false);
						setCheckedState(parent, false, false);
						checkElementsUpward(parent, false);
					} else if (countChecked == siblings.length) {
						//all checked
						getTreeViewer().setGrayed(parent, false);
						getTreeViewer().setChecked(parent, true);
						setCheckedState(parent, true, false);
						checkElementsUpward(parent, true);
					} else {
						//half checked: grey setzen
						getTreeViewer().setGrayed(parent, true);
						getTreeViewer().setChecked(parent, true);
						setCheckedState(parent, true, true);
						checkElementsUpward(parent, true);
					}
				} else {
					//grays: half checked 
					getTreeViewer().setGrayed(parent, true);
					getTreeViewer().setChecked(parent, true);
					setCheckedState(parent, true, true);
					checkElementsUpward(parent, true);
				}
			}
		}

	}

	/**
	 * Deselects/selects parents (Logical Type 2)
	 */
	class InnerType2CheckStateListener extends InnerBaseCheckStateListener {

		public InnerType2CheckStateListener(CheckboxTreeViewer treeToSet) {
			super(treeToSet);
		}

		/**
		 * Deselects/Selects a parent and all of its children.
		 */
		protected void checkElement(final Object checkedElement, final boolean checkState) {
			CheckboxTreeViewer sourceTree = getTreeViewer();

			// A grayed element keeps its state. The event carries the new check value, so setting
			// its opposite puts the box back the way it was before the click.
			if (sourceTree.getGrayed(checkedElement)) {
				// Don't change grayed state.
				sourceTree.setChecked(checkedElement, !checkState);
			} else {
				BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
					public void run() {
						checkElementsDownward(checkedElement, checkState);
					}
				});
			}
		}

		/**
		 * Deselects/Selects a parent and all of its children.
		 */
		private void checkElementsDownward(Object element, boolean checkState) {
			getTreeViewer().setGrayed(element, false);
			setCheckedState(element, checkState, false);

			Object[] allChildren = getAllChildren(element);
			for (int i = 0; i < allChildren.length; i++) {
				getTreeViewer().setChecked(allChildren[i], checkState);
				// Children are grayed as well as checked, so a checked child then refuses its own
				// clicks through the revert above. Unchecking the parent clears the gray again.
				getTreeViewer().setGrayed(allChildren[i], checkState);
				setCheckedState(allChildren[i], checkState, checkState);
			}
		}
	}

	/**
	 * Deselects/selects only the element itself (Logical Type 3)
	 */
	class InnerType3CheckStateListener extends InnerBaseCheckStateListener {

		public InnerType3CheckStateListener(CheckboxTreeViewer treeToSet) {
			super(treeToSet);
		}

		/**
		 * Works like Type 2 but doesn't select afterwards its children.
		 */
		protected void checkElement(Object checkedElement, boolean checkState) {
			CheckboxTreeViewer tree = getTreeViewer();

			if (tree.getGrayed(checkedElement)) {
				// Don't change grayed state.
				tree.setChecked(checkedElement, !checkState);
			} else {
				setCheckedState(checkedElement, checkState, false);
			}
		}
	}

	/**
	 * Deselects siblings of a selected element (Logical Type 4)
	 */
	class InnerType4CheckStateListener extends InnerBaseCheckStateListener {

		public InnerType4CheckStateListener(CheckboxTreeViewer treeToSet) {
			super(treeToSet);
		}

		/**
		 * Works like Type 3 but deselects afterwards its siblings.
		 */
		protected void checkElement(final Object checkedElement, final boolean checkState) {
			CheckboxTreeViewer tree = getTreeViewer();

			if (tree.getGrayed(checkedElement)) {
				// Don't change grayed state.
				tree.setChecked(checkedElement, !checkState);
			} else {
				setCheckedState(checkedElement, checkState, false);
				//deselect its siblings
				BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
					public void run() {
						uncheckSiblings(checkedElement, checkState);
					}
				});
			}
		}

		/**
		 * Stores the state of the element.
		 * If the element is selected, its siblings that are not grayed are deselected.
		 */
		private void uncheckSiblings(Object element, boolean checkState) {
			boolean grayedState = false;

			getTreeViewer().setGrayed(element, grayedState);
			setCheckedState(element, checkState, grayedState);
			if (checkState) {
				Object[] allParentChildren = getSiblings(getTreeViewer(), element);

				for (int i = 0; i < allParentChildren.length; i++) {
					// Grayed siblings and the element itself keep their state. Only a check
					// unchecks siblings; an uncheck leaves them alone.
					if ((!allParentChildren[i].equals(element))
						&& (!checkboxTreeViewer.getGrayed(allParentChildren[i]))) {
						getTreeViewer().setChecked(allParentChildren[i], false);
						getTreeViewer().setGrayed(allParentChildren[i], grayedState);

						setCheckedState(allParentChildren[i], false, grayedState);
					}
				}
			}
		}
	}

	/**
	 * Allows only one selected element besides grayed ones (Logical type 5)
	 */
	class InnerType5CheckStateListener extends InnerBaseCheckStateListener {

		public InnerType5CheckStateListener(CheckboxTreeViewer treeToSet) {
			super(treeToSet);
		}

		/**
		 * Selecting an element deselects all other checked elements that are not grayed.
		 * Unchecking an element is reverted.
		 */
		protected void checkElement(Object element, boolean checkState) {
			final Object checkedElement = element;
			final boolean checked = checkState;

			CheckboxTreeViewer sourceTreeViewer = getTreeViewer();
			if (sourceTreeViewer.getGrayed(checkedElement)) {
				// Don't change grayed state.
				sourceTreeViewer.setChecked(checkedElement, !checked);
			} else {
				if (checked) {
					//set all checked elements that are not grayed "unchecked"
					Object[] selectedChilds = sourceTreeViewer.getCheckedElements();
					Object child;
					for (int i = 0; i < selectedChilds.length; i++) {
						child = selectedChilds[i];
						if (!sourceTreeViewer.getGrayed(child)) {
							setCheckedState(child, false, false);
							sourceTreeViewer.setChecked(child, false);
						}
					}

					setCheckedState(checkedElement, checked, false);
					sourceTreeViewer.setChecked(checkedElement, checked);
				} else {
					// Unchecking is undone, so once an element has been checked a non-grayed
					// element stays checked until clearSelection or another call changes it.
					sourceTreeViewer.setChecked(checkedElement, true);
				}
			}
		}
	}

	/**
	 * Has no selection logic. 
	 */
	class InnerEmptyCheckStateListener extends InnerBaseCheckStateListener {

		public InnerEmptyCheckStateListener(CheckboxTreeViewer treeToSet) {
			super(treeToSet);
		}

		/**
		 * Stores the checked and grayed state of the element.
		 */
		protected void checkElement(Object element, boolean checkState) {
			final Object checkedElement = element;
			final boolean checked = checkState;
			final boolean grayed = getTreeViewer().getGrayed(checkedElement);
			// With no logic, the grayed state is read from the viewer and stored as it is.
			setCheckedState(checkedElement, checked, grayed);
		}
	}

	/**
	 * Accepts only elements without children
	 */
	public class LeaveFilter implements IFilter {

		/**
		 * Accepts the element if it has no children.
		 */
		public boolean accept(Object element) {
			// This asks the provider given to setContentProvider, not the viewer's own, so that
			// method must have been called before results are filtered.
			return !getContentProvider().hasChildren(element);
		}

	}

	public LogicalCheckedTreeViewer(CheckboxTreeViewer treeViewer) {
		if (treeViewer == null) {
			throw new IllegalArgumentException("Argument must not be null");
		}
		this.checkboxTreeViewer = treeViewer;
	}

	/**
	 * Returns current Filter.
	 * 
	 * @return Filter to filter results with or <code>null</code>
	 */
	public IFilter getResultFilter() {
		return resultFilter;
	}

	/**
	 * Sets a Filter to filter results
	 * 
	 * @param filter Filter to set or <code>null</code>
	 */
	public void setResultFilter(IFilter filter) {
		resultFilter = filter;
	}

	/**
	 * Sets a Filter for filtering results
	 * @param filterType A predefined Filter
	 */
	public void setResultFilterType(int filterType) {
		// Other values leave the current filter unchanged.
		switch (filterType) {
			case LEAVE_FILTER :
				setResultFilter(new LeaveFilter());
				break;
		}
	}

	/* Helper 
	 */
	private ITreeContentProvider getContentProvider() {
		return treeContentProvider;
	}

	/**
	 * Returns current Tree
	 */
	public CheckboxTreeViewer getCheckboxTreeViewer() {
		return checkboxTreeViewer;
	}

	/* Returns current selection logic
	 */
	private InnerBaseCheckStateListener getCheckStateListener() {
		return checkStateListener;
	}

	/**
	 * Returns all checked items as an array.
	 * If a filter is set only the items accepted by the filter will be returned
	 * @return all checked items or filtered items if filter was set.
	 */
	public Object[] getFilteredSelection() {
		// Results come from the stored list, not from the viewer, so checks made on the viewer
		// without a listener are not reported. Order is the order in which elements were first
		// stored.
		ArrayList selectedVec = getStoredChecked();
		Object[] selectedElems;
		if (getResultFilter() == null) {
			selectedElems = selectedVec.toArray(new Object[selectedVec.size()]);
		} else {
			ArrayList filteredVec = new ArrayList(selectedVec.size());

			Iterator elemsIt = selectedVec.iterator();
			Object actElem;
			while (elemsIt.hasNext()) {
				actElem = elemsIt.next();
				if (getResultFilter().accept(actElem)) {
					filteredVec.add(actElem);
				}
			}

			selectedElems = filteredVec.toArray(new Object[filteredVec.size()]);
		}

		return selectedElems;
	}

	/**
	 * Deselects all selected elements
	 */
	public void clearSelection() {
		// Only elements recorded in the stored lists are reset in the viewer. The lists are
		// emptied in place, so the fields keep pointing at them.
		List checked = getStoredChecked();
		Iterator it = checked.iterator();
		while (it.hasNext()) {
			checkboxTreeViewer.setChecked(it.next(), false);
		}
		checked.clear();
		List grayed = getStoredGrayed();
		it = grayed.iterator();
		while (it.hasNext()) {
			checkboxTreeViewer.setGrayed(it.next(), false);
		}
		grayed.clear();
	}

	/* Returns stored checked elements
	 */
	private ArrayList getStoredChecked() {
		if (checkedElements == null) {
			checkedElements = new ArrayList();
		}
		return checkedElements;
	}

	/* Returns stored grayed elements
	 */
	private ArrayList getStoredGrayed() {
		if (grayedElements == null) {
			grayedElements = new ArrayList();
		}
		return grayedElements;
	}

	/**
	 * Checks all elements of the array
	 * @param elements to check.
	 */
	public void preCheckElements(Object[] elements) {
		for (int i = 0; i < elements.length; i++) {
			// The viewer is updated first because every logic reads the new state from the viewer,
			// as after a user click. Without a listener only the viewer changes, and
			// getFilteredSelection does not report these elements.
			checkboxTreeViewer.setChecked(elements[i], true);
			if (getCheckStateListener() != null) {
				//let the selection logic process the change
				getCheckStateListener().checkElement(elements[i], true);
			}
		}
	}

	/**
	 * Gray all elements of the array
	 * @param elements to gray.
	 */
	public void preGrayedElements(Object[] elements) {
		for (int i = 0; i < elements.length; i++) {
			checkboxTreeViewer.setGrayed(elements[i], true);
			// The element is removed from the stored checked list, while its visible check box is
			// left as it is.
			setCheckedState(elements[i], false, true);
		}
	}

	/**
	 * Refresh current Tree
	 */
	public void refreshTreeViewer() {
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.refresh();
		}
	}

	/* Helper 
	 */
	private void setCheckedState(Object element, boolean checked, boolean grayed) {
		// The stored lists act as sets: contains keeps an element from being added twice, and
		// remove drops its single entry. Both lookups use equals and are linear in the list size.
		if (checked) {
			if (!getStoredChecked().contains(element)) {
				getStoredChecked().add(element);
			}
		} else {
			getStoredChecked().remove(element);
		}

		if (grayed) {
			if (!getStoredGrayed().contains(element)) {
				getStoredGrayed().add(element);
			}
		} else {
			getStoredGrayed().remove(element);
		}
	}

	/* Set a check state listener
	 */
	private void setCheckStateListener(InnerBaseCheckStateListener newListener) {
		// The old listener is removed first so that only one selection logic reacts to a click.
		if (getCheckStateListener() != null) {
			checkboxTreeViewer.removeCheckStateListener(getCheckStateListener());
		}
		checkStateListener = newListener;
		checkboxTreeViewer.addCheckStateListener(checkStateListener);
	}

	/**
	 * Sets the contentProvider.
	 * @param contentProvider
	 */
	public void setContentProvider(ITreeContentProvider contentProvider) {
		// This is also kept in a field because LeaveFilter asks this provider rather than the
		// viewer.
		treeContentProvider = contentProvider;
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.setContentProvider(contentProvider);
			refreshTreeViewer();
		}
	}

	/**
	 * Sets the labelProvider.
	 * @param labelProvider
	 */
	public void setLabelProvider(ILabelProvider labelProvider) {
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.setLabelProvider(labelProvider);
		}
	}

	/**
	 * Sets the input of the Tree.
	 * @param input the Tree's input.
	 */
	public void setTreeInput(Object input) {
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.setInput(input);
		}
	}

	/**
	 * Sets a selection logic
	 * @param actLogicType 
	 */
	public void setSelectionLogicType(int actLogicType) {

		InnerBaseCheckStateListener listener = null;

		switch (actLogicType) {
			case (LOGIC_NONE) :
				listener = new InnerEmptyCheckStateListener(checkboxTreeViewer);
				break;
			case (LOGIC_TYPE1) :
				listener = new InnerType1CheckStateListener(checkboxTreeViewer);
				break;
			case (LOGIC_TYPE2) :
				listener = new InnerType2CheckStateListener(checkboxTreeViewer);
				break;
			case (LOGIC_TYPE3) :
				listener = new InnerType3CheckStateListener(checkboxTreeViewer);
				break;
			case (LOGIC_TYPE4) :
				listener = new InnerType4CheckStateListener(checkboxTreeViewer);
				break;
			case (LOGIC_TYPE5) :
				listener = new InnerType5CheckStateListener(checkboxTreeViewer);
				break;
		}

		setCheckStateListener(listener);
	}

	/**
	 * Deselects a selected element, deselects/selects an unselected other elements.
	 * @param element
	 */
	public void toggleElement(final Object element) {
		toggleElements(new Object[] { element });
	}

	/**
	 * Deselects selected of the array, deselects/selects unselected other elements.
	 * @param elements the given elements.
	 */
	public void toggleElements(Object[] elements) {
		Object element;
		boolean newState;
		for (int i = 0; i < elements.length; i++) {
			element = elements[i];
			// The new state is the opposite of what the viewer shows, so an unchecked element
			// becomes checked. The same order as in preCheckElements applies.
			newState = !checkboxTreeViewer.getChecked(element);
			checkboxTreeViewer.setChecked(element, newState);
			if (getCheckStateListener() != null) {
				//let the selection logic process the change
				getCheckStateListener().checkElement(element, newState);
			}
		}
	}

	/**
	 * Expand Tree.
	 * @param levels number of levels to expand.
	 */
	public void expandToLevel(int levels) {
		myExpandLevel = levels;
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.expandToLevel(levels);
		}
	}

}
