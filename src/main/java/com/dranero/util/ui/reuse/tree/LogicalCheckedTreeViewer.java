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
 * This class logically extends the CheckboxTreeViewer SWT element
 * @reuse LogicalCheckedTreeViewer
 */
public class LogicalCheckedTreeViewer {
	
	/**
	 * Logical type of a tree.
	 * NONE means simply change the checkbox of the element pressed, no children are considered and no grayed is set.
	 */
	public static final int LOGIC_NONE = 0; 
	
	/**
	 * Logical type of a tree.
	 * TYPE1 means recursively check/uncheck all the children of the element pressed and update the check and
	 * grayed state of its parents.
	 */
	public static final int LOGIC_TYPE1 = 1;  
	
	/**
	 * Logical type of a tree.
	 * TYPE2 means recursively gray all the children of the element pressed and the corresponding checkbox state.
	 * The grayed cannot be checked/unchecked directly.
	 */
	public static final int LOGIC_TYPE2 = 2;
	
	/**
	 * Logical type of a tree.
	 * TYPE3 means change the checkbox state of the element pressed (not the children!).
	 * The grayed cannot be checked/unchecked directly.
	 */
	public static final int LOGIC_TYPE3 = 3;
	
	/**
	 * Logical type of a tree.
	 * TYPE4 means change the checkbox state of the element pressed (not the children!) and, when the state
	 * of the element pressed is checked, uncheck all its non grayed siblings.
	 * The grayed cannot be checked/unchecked directly.
	 */
	public static final int LOGIC_TYPE4 = 4;
	
	/**
	 * Logical type of a tree.
	 * TYPE5 means behaves like it is a radio group. In this situation only one non grayed element can be checked
	 * at a time and it cannot be unchecked directly. The grayed cannot be checked/unchecked directly.
	 */
	public static final int LOGIC_TYPE5 = 5;
	
	
	/**
	 * Result filtering type
	 * 1 = leave; filter all the nodes of the result set (filteredSelection) that hasChildren on the IContentProvider.
	 */
	public static final int LEAVE_FILTER = 1;
	
	private CheckboxTreeViewer checkboxTreeViewer;
	private ITreeContentProvider treeContentProvider;
	/**
	 * The wrapper's own record of the states set through its listeners. It can differ from what
	 * the viewer shows, and getFilteredSelection reads only this list.
	 */
	private ArrayList checkedElements;
	private ArrayList grayedElements;
	private int myExpandLevel;
	private InnerBaseCheckStateListener checkStateListener;
	private IFilter resultFilter;
	
	/**
	 * Constructs a new tree viewer given a SWT checboxTreeViewer.
	 * The checboxTreeViewer cannot be null.
	 * To complete this VIEWER you also need to set viewer components as ILabelProvider, IContentProvider,
	 * the input and eventually also one of the supported Logical modes.
	 */
	public LogicalCheckedTreeViewer(CheckboxTreeViewer checkboxTreeViewer) {
		// Every later call on checkboxTreeViewer relies on this check.
		if(checkboxTreeViewer==null)
			throw new IllegalArgumentException("Argument must not be null");
			
		this.checkboxTreeViewer = checkboxTreeViewer;
	}
	
	/**
	 * Returns the current filter used on the result
	 * @return a subclass instance of the IFilter interface or null if none.
	 */
	public IFilter getResultFilter() {
		return resultFilter;
	}

	/**
	 * Sets the filter to apply when the getFilteredSelection is invoked on this class
	 * @param actualResultFilter the new filter to apply to the result.
	 */
	public void setResultFilter(IFilter actualResultFilter) {
		this.resultFilter = actualResultFilter;
	}
	
	/**
	 * Convenience method that sets a filter type applied on the result set, using the supported constant types here defined.
	 */
	public void setResultFilterType(int filterType) {
		// Any other value leaves the current result filter as it is.
		switch(filterType) {
			case LEAVE_FILTER:
				setResultFilter(new LeaveFilter());
				break;
		}
	}
	
	/**
	 * Returns the content provider used by the viewer
	 * @return an ITreeContentProvider, could be any subclass of the interface
	 */
	private ITreeContentProvider getContentProvider() {
		return treeContentProvider;
	}
	
	/**
	 * Returns the checkboxTreeViewer element associated to this wrapper for this class
	 * @return the CheckboxTreeViewer associated to this class instance
	 */
	public CheckboxTreeViewer getCheckboxTreeViewer() {
		return checkboxTreeViewer;
	}
	
	/**
	 * Returns the currently set ICheckStateListener
	 * @return the InnerBaseCheckStateListener, a subclass instance of the ICheckStateListener with additional methods
	 */
	private InnerBaseCheckStateListener getCheckStateListener() {
		return checkStateListener;
	}
	
	/**
	 * Returns the filtered selections of this viewer, all the elements selected that passes the filter
	 * @return an array of Object containing all the selected elements ensuring the viewer filer (if not null)
	 */
	public Object[] getFilteredSelection() {
		// Reads the stored list, not the viewer, so an element checked on the viewer without going
		// through a listener is not returned. Elements come back in the order they were first
		// stored.
		ArrayList checkedEl = getStoredChecked();
		if( getResultFilter() == null ) {
			// toArray fills a new array, so callers can change the result without touching the
			// stored list.
			return checkedEl.toArray( new Object[checkedEl.size()] );
		}
		
		ArrayList filtered = new ArrayList(checkedEl.size());
		
		for( Iterator iter = checkedEl.iterator(); iter.hasNext(); ) {
			Object element = iter.next();
			
			if( getResultFilter().accept(element) ) {
				filtered.add(element);
			}
		}
		
		return filtered.toArray( new Object[filtered.size()] );
	}
	
	/**
	 * Deletes every check, uncheck and grayed
	 */
	public void clearSelection() {
		// Only elements in the stored lists are reset on the viewer. A check or gray set on the
		// viewer by other means stays visible.
		List checked = getStoredChecked();
		for( Iterator iter = checked.iterator(); iter.hasNext(); ) {
			checkboxTreeViewer.setChecked(iter.next(), false);
		}
		checked.clear();
		List grayed = getStoredGrayed();
		for( Iterator iter=grayed.iterator(); iter.hasNext(); ) {
			checkboxTreeViewer.setGrayed(iter.next(), false);
		}
		grayed.clear();
	}
	
	/**
	 * The checked elements array accessor
	 * @return the internal array of checked elements
	 */
	private ArrayList getStoredChecked() {
		if(checkedElements==null)
			checkedElements = new ArrayList();
			
		return checkedElements;
	}

	/**
	 * The grayed elements array accessor
	 * @return the internal array of grayed elements
	 */
	private ArrayList getStoredGrayed() {
		if(grayedElements==null)
			grayedElements = new ArrayList();
			
		return grayedElements;
	}
	
	/**
	 * Forces to check some elements.
	 * Each element is checked on the viewer and then passed to the currently set listener (if any),
	 * which applies its logic to the element.
	 * This method is used mainly during the widget initialization to pre-check elements
	 * @param nodes the items to preselect.
	 * For setting grayed elements use preGrayedElements(Object[] nodes).
	 */
	public void preCheckElements(Object[] nodes) {
		// A null array throws NullPointerException. The viewer's setChecked fires no check state
		// event, so the current logic is called directly. With no logic type set, the element is
		// checked on screen but never stored. Under types 2 to 5 a grayed node is turned back to
		// unchecked.
		for( int i=0; i<nodes.length; i++) {
			boolean checked = true;
			
			checkboxTreeViewer.setChecked(nodes[i], checked);
			
			if(getCheckStateListener()!=null)
				getCheckStateListener().checkElement(nodes[i], checked);
		}
	}
	
	/**
	 * Forces to gray some elements.
	 * Each element is grayed on the viewer and stored as grayed and unchecked.
	 * This method is used mainly during the widget initialization or programatically to pre-grayed elements
	 * @param nodes the array of element to gray
	 */
	public void preGrayedElements(Object[] nodes) {
		// The viewer's check mark is left as it is, yet the node is dropped from the stored
		// checked list. Graying before preCheckElements lets types 2 to 5 refuse the check.
		for( int i=0; i<nodes.length; i++) {
			// require a viewer setGrayed
			checkboxTreeViewer.setGrayed(nodes[i], true);
			
			// store the element as grayed and unchecked
			setCheckedState(nodes[i],false,true);
		}
	}

	/**
	 * Method to refresh the view of the CheckboxTreeViewer and reset the view elements.
	 */
	public void refreshTreeViewer() {
		if (checkboxTreeViewer != null) {	
			((StructuredViewer)checkboxTreeViewer).refresh();
		}
	}
	
	/**
	 * Set the checked state of the given node with the additional indication of the grayed state setted for it.
	 */
	private void setCheckedState(Object node, boolean checked, boolean grayed) {
		//update checked
		if( checked ) {
			// contains and remove compare with equals, so neither list ever holds two equal
			// elements. Each lookup is linear in the list size.
			if( ! getStoredChecked().contains(node) ) {
				getStoredChecked().add(node);
			}
		} else {
			getStoredChecked().remove(node);
		}
		
		//update grayed
		if( grayed ) {
			if( ! getStoredGrayed().contains(node) ) {
				getStoredGrayed().add(node);
			}
		} else {
			getStoredGrayed().remove(node);
		}
		
	}

	/**
	 * The old listener is detached first so that exactly one logic reacts to each click.
	 */
	private void setCheckStateListener(InnerBaseCheckStateListener ic) {
		if(getCheckStateListener()!=null)
			checkboxTreeViewer.removeCheckStateListener(getCheckStateListener());
			
		this.checkStateListener = ic;
		
		checkboxTreeViewer.addCheckStateListener(ic);
	}
	
	/**
	 * Sets a new content Provider for this Viewer.
	 * This method forces a refresh of the viewer.
	 * @param aContentProvider ITreeContentProvider, the new IContentProvider instance used to supply content for this viewer
	 */
	public void setContentProvider(ITreeContentProvider aContentProvider) 
	{
		// Stored here as well because LeaveFilter reads this field, while the listeners read the
		// viewer's own provider.
		treeContentProvider = aContentProvider;
		if (checkboxTreeViewer != null) {
			((AbstractTreeViewer)checkboxTreeViewer).setContentProvider(aContentProvider);
			refreshTreeViewer();
		}
	}
	
	/**
	 * Sets a new label provider for this Viewer. The aLabelProvider CANNOT be null.
	 * @param aLabelProvider ILabelProvider, the new ILabelProvider instance used to supply labels for this viewer
	 */
	public void setLabelProvider(ILabelProvider aLabelProvider) 
	{
		if (checkboxTreeViewer != null) {
			checkboxTreeViewer.setLabelProvider(aLabelProvider);
		}
	}
	
	/**
	 * Set the input of the tree to a new Object and then updates the tree in SWT elements.
	 * Use the preCheckElements/preGrayedElements method if you want preselect items of the viewer/tree.
	 * @param treeInput Object the new input of the viewer
	 */
	public void setTreeInput( Object treeInput ) {
		if( checkboxTreeViewer != null ) {
			checkboxTreeViewer.setInput(treeInput);
		}
	}
	
	/**
	 * Set the checkers and grayers logic type of this selection model.
	 * Using this method you simply change the binded logic to the current selection model;
	 * the already selected elements are not changed.
	 * @param type the requested checking type. Have a look to the class constants for the complete list of supported types
	 */
	public void setSelectionLogicType(int type) {
		// initialize a listener that implement the desired logical
		InnerBaseCheckStateListener ic = null;
		// Only later clicks follow the new type. The stored and displayed states are not
		// recomputed.
		switch(type) {
			case LOGIC_NONE: ic = new InnerEmptyCheckStateListener(checkboxTreeViewer); break;
			case LOGIC_TYPE1: ic = new InnerType1CheckStateListener(checkboxTreeViewer); break;
			case LOGIC_TYPE2: ic = new InnerType2CheckStateListener(checkboxTreeViewer); break;
			case LOGIC_TYPE3: ic = new InnerType3CheckStateListener(checkboxTreeViewer); break;
			case LOGIC_TYPE4: ic = new InnerType4CheckStateListener(checkboxTreeViewer); break;
			case LOGIC_TYPE5: ic = new InnerType5CheckStateListener(checkboxTreeViewer); break;
		}
		
		setCheckStateListener(ic);
	}
	
	/**
	 * Toggles the element giving the new state to the Viewer instance and refreshing the SWT Tree internal elements.
	 * This method is semantically equals to set a new check to an object already selected:
	 * checkboxTreeViewer.toggleCheckedState(node);
	 * But using this toggling method correctly update the selection method eventually updating the model with interdependent elements
	 */
	public void toggleElement(Object node) {
		toggleElements(new Object[] { node });
	}
	
	/**
	 * Toggles all the elements of the array .
	 * This method is semantically equals to set a new check to every array object already selected:
	 * checkboxTreeViewer.toggleCheckeStatus(node);
	 * But using this toggling method correctly update the selection method eventually updating the model with interdependent elements
	 */
	public void toggleElements(Object[] nodes) {
		for( int i=0; i<nodes.length; i++ ) {
			// The mark is inverted on the viewer first because every listener expects the viewer
			// to show the new state already, as after a user click. The listener is then called
			// directly because setChecked fires no event. Listeners may put the old mark back, for
			// example on a grayed node.
			boolean checked = ! checkboxTreeViewer.getChecked(nodes[i]);
			checkboxTreeViewer.setChecked(nodes[i], checked);
			
			if(getCheckStateListener()!=null)
				getCheckStateListener().checkElement(nodes[i], checked);
		}
	}
	
	/**
	 * Expand the tree model up to the level defined in parameters
	 * @see TreeViewer.expandToLevel()
	 */
	public void expandToLevel(int level) {
		myExpandLevel = level;
		if (checkboxTreeViewer != null) {	
			((AbstractTreeViewer)checkboxTreeViewer).expandToLevel(level);
		}
	}
	
	/*
	 * Base class of the inner check state listeners.
	 * It defines some methods often recurrent between classes implementation
	 */
	abstract class InnerBaseCheckStateListener implements ICheckStateListener {
		
		//every inner class need such Object array sometimes
		protected final Object[] EMPTY_OBJ_AR = new Object[0];
		
		private CheckboxTreeViewer myTreeViewer;
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the listener will use
		 */
		public InnerBaseCheckStateListener(CheckboxTreeViewer tv) {
			this.myTreeViewer = tv;
		}
		
		/**
		 * Really set or not the check state of the element.
		 * Up to the subclass implementation.
		 */
		protected abstract void checkElement(Object checkedElement, boolean newCheckState);
		
		/**
		 * Listener callback that calls checkElement with the given element
		 */
		public void checkStateChanged(CheckStateChangedEvent event) {
			// getChecked is the state after the click, already shown by the viewer. Listeners that
			// refuse a change set its negation back.
			checkElement(event.getElement(), event.getChecked());
		}
		
		/**
		 * Returns the number of element contained into the array that is checked on the underlying tree
		 * @return the computed number of checked simbling
		 */
		protected int countChecked(Object[] siblings) {
			// A sibling that is both checked and grayed counts as checked here too.
			int ret = 0;
			
			for (int i=0; i<siblings.length; i++) {
				if (getTreeViewer().getChecked(siblings[i])) {
					ret++;
				}
			}
			
			return ret;
		}
		
		/**
		 * Returns the number of element contained into the array that is grayed on the underlying tree
		 * @return the computed number of grayed simbling
		 */
		protected int countGrayed(Object[] siblings) {
			int ret = 0;
			
			for (int i=0; i<siblings.length; i++) {
				if (getTreeViewer().getGrayed(siblings[i])) {
					ret++;
				}
			}
			
			return ret;
		}
		
		/*
		 * Internal method that add the objects returned from the provided tree content provider,
		 * for the currently checked element, to the given collector.
		 * It is recursively called whith the same underling IContentProvider.
		 * */
		private void addChilds(ITreeContentProvider tcp, Object checkedElement, ArrayList allChildren) {
			// The provider must return an array, never null, and must describe a real tree,
			// because a cycle recurses without end. A node's children are added before their
			// descendants. For A with children B and C, where B has child D, the list becomes B,
			// C, D.
			Object[] children = tcp.getChildren( checkedElement );
			
			allChildren.addAll( Arrays.asList( children ) );
			
			for( int i=0; i<children.length; i++ ) {
				addChilds(tcp, children[i], allChildren);
			}
		}
		
		/**
		 * Returns all the children of the given object hierarchy recursively calling the
		 * ITreeContentProvider of the viewer
		 * @return an array of Object containing ALL the objects up to the leaves in the subtree defined
		 * 	with the element passed as initial argument of the method 
		 */
		protected Object[] getAllChildren(Object checkedElement) {
			ArrayList allChildren = new ArrayList();
			
			// request the hierarchy on the viewer's provider
			ITreeContentProvider tcp = (ITreeContentProvider)getTreeViewer().getContentProvider();
			
			// The element itself is not part of the result.
			addChilds( tcp, checkedElement, allChildren );
			
			return allChildren.toArray( new Object[ allChildren.size() ] );
		}
		
		/**
		 * Returns the parent of the given node as reported by the content provider of the given viewer.
		 * @param element Object, the element of which return the parent
		 * @return Object, the (logical) parent of the element or null if none exists (the element is a root element)
		 * */
		protected Object getParent(TreeViewer aTreeViewer, Object element) {
			return getTreeContentProvider(aTreeViewer).getParent(element);
		}
		
		/**
		 * Returns all the elements that shares the same parent of the named element.
		 * "Siblings" semantic use an hierarchical notation: given a tree of elements AX, BX and CX, A, B and C can be defined "siblings".
		 * @return an array of Object containing all the children of the element parent, the element itself included.
		 * If the element has no parent the method return an empty array.
		 * */
		protected Object[] getSiblings(TreeViewer aTreeViewer, Object element) {
			Object parent = getTreeContentProvider(aTreeViewer).getParent(element);
			
			// A root element gets no siblings, so sibling rules have no effect at top level.
			if( parent == null ) return EMPTY_OBJ_AR;
			
			return getTreeContentProvider(aTreeViewer).getChildren(parent);
		}
		
		/**
		 * Retrieve the ITreeContentProvider currently on the subject viewer.
		 * @param aTreeViewer TreeViewer
		 * @return ITreeContentProvider
		 */
		private ITreeContentProvider getTreeContentProvider(TreeViewer aTreeViewer) {
			return (ITreeContentProvider)((ContentViewer)aTreeViewer).getContentProvider();
		}
		
		/**
		 * Returns the tree viewer assigned to the data structure.
		 * @return the viewer in an upcasted form.
		 */
		protected CheckboxTreeViewer getTreeViewer() {
			return myTreeViewer;
		}
	}
	
	/**
	 * Only stores the new check state of the pressed element.
	 */
	class InnerEmptyCheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the listener will use
		 */
		public InnerEmptyCheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(Object checkedElement, boolean newCheckState)  {
			// The gray state is read back from the viewer so that storing the check keeps an
			// earlier gray.
			boolean checkedIsGrayed = getTreeViewer().getGrayed(checkedElement);
			setCheckedState(checkedElement,newCheckState,checkedIsGrayed);
		}
	}
	
	
	/**
	 * On check/uncheck of a cell, change check and grayed state recursively of its children and (recursively) relatives.
	 */
	class InnerType1CheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the listener will use
		 */
		public InnerType1CheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(final Object checkedElement, final boolean newCheckState)  {
			// put here a busy indicator to simulate a progression to the user
			BusyIndicator.showWhile( Display.getCurrent(), new Runnable() {
				// showWhile runs the Runnable before returning, so the model is updated when
				// checkElement ends. The downward pass must come first because it clears the
				// pressed element's gray. The upward pass counts that gray among the siblings, so
				// in the reverse order a formerly grayed element would keep its parent grayed.
				public void run() {
					
					// update check state and grayed state recursively for new checked element children
					checkElementsDownward(checkedElement, newCheckState);
						
					// update check and grayed state recursively for the parents
					checkElementsUpward(checkedElement, newCheckState);
					
				}
			});
		}
		
		/**
		 * check the elements downward
		 * @param checkedElement
		 * @param checkState
		 */
		private void checkElementsDownward(Object checkedElement, boolean checkState) {
			boolean grayed = false;
			
			// check/uncheck & clear grayed the checked element
			getTreeViewer().setGrayed(checkedElement, grayed);
			// The pressed element's own mark is not set here. The viewer is expected to show
			// checkState already.
			setCheckedState(checkedElement, checkState, grayed);
			
			// get and check and clear grayed his children ALL
			Object[] children = getAllChildren(checkedElement);
			for( int i=0; i<children.length; i++) {
				getTreeViewer().setChecked(children[i],checkState);
				getTreeViewer().setGrayed(children[i],grayed);
				setCheckedState(children[i],checkState,grayed);
			}
		}
		
		/**
		 * Updates the check and grayed state of the parent of the element from the state of its siblings,
		 * then continues recursively with the parent.
		 */
		private void checkElementsUpward(Object element, boolean newCheckState) {
			// find siblings state
			Object[] siblings = getSiblings( getTreeViewer(), element );
			int checkedNum = countChecked( siblings );
			int grayedNum = countGrayed( siblings );
			
			// find element parent and control rules
			Object parent = getParent( getTreeViewer(), element );
			// The parent's state comes from its children, the element included. If none is checked
			// or grayed, the parent is unchecked. If all are checked and none is grayed, it is
			// checked. Any other mix makes it checked and grayed. For example, with 3 siblings and
			// 1 checked, the parent becomes checked and grayed. The same rule repeats one level up
			// until an element has no parent.
			if ( parent != null ) {
				if ( grayedNum == 0 ) {
					if ( checkedNum == 0 ) {
						getTreeViewer().setGrayed( parent, false );
						getTreeViewer().setChecked( parent, false );
						setCheckedState( parent, false, false );
						checkElementsUpward( parent, false );
					}
					else if ( checkedNum == siblings.length ) {
						getTreeViewer().setGrayed( parent, false );
						getTreeViewer().setChecked( parent, true );
						setCheckedState( parent, true, false );
						checkElementsUpward( parent, true );
					}
					else {
						getTreeViewer().setGrayed( parent, true );
						getTreeViewer().setChecked( parent, true );
						setCheckedState( parent, true, true );
						checkElementsUpward( parent, true );
					}
				}
				else {
					getTreeViewer().setGrayed( parent, true );
					getTreeViewer().setChecked( parent, true );
					setCheckedState( parent, true, true );
					checkElementsUpward( parent, true );
				}
			}
		}
	}
	
	/**
	 * Check/uncheck the element and recursively all its children; checked children are also grayed.
	 * A grayed element cannot be checked/unchecked directly.
	 */
	class InnerType2CheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the listener will use
		 */
		public InnerType2CheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(final Object checkedElement, final boolean newCheckState)  {
			boolean checkedIsGrayed = getTreeViewer().getGrayed(checkedElement);
			
			// The click has already flipped a grayed element. Setting the negation undoes it and
			// leaves the stored lists unchanged.
			if( checkedIsGrayed ) {
				getTreeViewer().setChecked( checkedElement, ! newCheckState );
			} else {
				// put here a busy indicator to simulate a progression to the user
				BusyIndicator.showWhile( Display.getCurrent(), new Runnable() {
					public void run() {
						// update check state and grayed state recursively for new checked element children
						checkElementsDownward(checkedElement, newCheckState);
					}
				});
			}
		}
		
		/**
		 * Check the elements downward the model tree recursively
		 * @param checkedElement
		 * @param checkState
		 */
		private void checkElementsDownward(Object checkedElement, boolean checkState) {
			// check/uncheck the checked element and clear grayed
			getTreeViewer().setGrayed(checkedElement,false);
			// The pressed element is never grayed, so it stays clickable.
			setCheckedState(checkedElement,checkState,false);
			
			// get and check his children ALL
			Object[] children = getAllChildren(checkedElement);
			for( int i=0; i<children.length; i++) {
				getTreeViewer().setChecked(children[i],checkState);
				// Checking grays every descendant, which locks them against direct clicks until
				// the ancestor is unchecked. Unchecking clears both the mark and the gray.
				getTreeViewer().setGrayed(children[i],checkState);
				setCheckedState(children[i],checkState,checkState);
			}
		}
	}
	
	/**
	 * This logical model set just the checked state of the element pressed.
	 * A grayed element cannot be checked/unchecked directly.
	 */
	class InnerType3CheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the model will use
		 */
		public InnerType3CheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(Object checkedElement, boolean checkState)  {
			// check the cursor
			boolean checkedIsGrayed = getTreeViewer().getGrayed(checkedElement);
			
			// deny an element to be grayed
			boolean grayed = false;
			
			// A grayed element's click is undone. Otherwise only the stored lists change, because
			// the viewer already shows the click.
			if( checkedIsGrayed ) {
				// a grayed element keeps its previous check state
				 getTreeViewer().setChecked( checkedElement, ! checkState );
			} else {
				// update checked state
				setCheckedState(checkedElement,checkState,grayed);
			}
		}
	}
	
	/**
	 * This logical model set just the checked state of the element pressed.
	 * When an element is checked, all its non grayed siblings are unchecked.
	 */
	class InnerType4CheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the model will use
		 */
		public InnerType4CheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(final Object checkedElement, final boolean checkState) {
			// check the cursor
			boolean checkedIsGrayed = getTreeViewer().getGrayed(checkedElement);
			
			// A grayed element's click is undone and the stored lists are left as they are.
			if( checkedIsGrayed ) {
				// a grayed element keeps its previous check state
				 getTreeViewer().setChecked( checkedElement, ! checkState );
			} else {
				// update checked state
				setCheckedState(checkedElement,checkState,false);
				
				// update sibligs state
				// put here a busy indicator to simulate a progression to the user
				BusyIndicator.showWhile( Display.getCurrent(), new Runnable() {
					public void run() {
						uncheckSiblings(checkedElement, checkState);
					}
				});
			}
		}
		
		/**
		 * Mutually exclusive requirements for selected states of the tree
		 * @param checkedElement
		 * @param checkState
		 */
		private void uncheckSiblings(Object checkedElement, boolean checkState) {
			// deny an element to be grayed
			boolean grayed = false;
			
			// update checked state for elements (new pressed element) in any case
			getTreeViewer().setGrayed(checkedElement,grayed);
			setCheckedState(checkedElement,checkState,grayed);
			
			// Unchecking touches no sibling. Only a check makes the siblings exclusive.
			if( checkState ) {
				// uncheck all its siblings
				Object[] sibs = getSiblings( getTreeViewer(), checkedElement );
				
				// The pressed element is skipped by equals, and grayed siblings keep whatever mark
				// they have.
				for( int i=0; i<sibs.length; i++ ) {
					// skip the pressed element itself and the grayed siblings
					if( ! sibs[i].equals(checkedElement) && ! checkboxTreeViewer.getGrayed( sibs[i] ) ) {
						getTreeViewer().setChecked(sibs[i],false);
						getTreeViewer().setGrayed(sibs[i],grayed);
						setCheckedState(sibs[i],false,grayed);
					}
				}
			}
		}
	}
	
	/**
	 * In this logical somethings like a radio group.
	 * In this situation only one non grayed element can be checked but no tree-autocheck of parents is done.
	 */
	class InnerType5CheckStateListener extends InnerBaseCheckStateListener {
		
		/**
		 * Constructor of the listener with the tree viewer in input to make the grayed setting
		 * @param tv the tree viewer the model will use
		 */
		public InnerType5CheckStateListener(CheckboxTreeViewer tv) {
			super(tv);
		}
		
		/**
		 * Updates the model object on the related tree
		 */
		protected void checkElement(Object checkedElement, boolean checkState)  {
			// check the cursor
			boolean checkedIsGrayed = getTreeViewer().getGrayed(checkedElement);
			
			// A grayed element keeps its previous mark. A click that unchecks a non-grayed element
			// is reverted too, so once an element is picked, a click cannot leave none checked.
			if( checkedIsGrayed ) {
				// a grayed element keeps its previous check state
			 	getTreeViewer().setChecked( checkedElement, ! checkState );
			} else {
				if( checkState ) {
					// uncheck all the other checked non grayed elements
					Object[] checkedElements = getTreeViewer().getCheckedElements();
					for( int i=0; i<checkedElements.length; i++ ) {
						if( ! getTreeViewer().getGrayed( checkedElements[i] ) ) {
							setCheckedState(checkedElements[i],false,false);
							getTreeViewer().setChecked(checkedElements[i],false);
						}
					}
					
					setCheckedState(checkedElement,checkState,false);
					getTreeViewer().setChecked(checkedElement,checkState);
				} else {
					// do not accept uncheck elements without a check on a brother
					getTreeViewer().setChecked(checkedElement,true);
				}
			}
		}
	}
	
	/**
	 * A default implementation of the leave filter that accept only elements that are leave nodes of the
	 * binded dataset, according to the content provider of this viewer.
	 * @see IFilter
	 * @reuse LogicalCheckedTreeViewer.LeaveFilter
	 */
	public class LeaveFilter implements IFilter {
		
		/**
		 * A predicate that test if the given Object has no childrens.
		 * @param o Object, the object to test
		 * @return boolean, true if the element is a leave of the underlying tree model, false otherwise
		 */
		public boolean accept(Object o) {
			// A leaf is any element for which hasChildren is false. The provider comes from the
			// field set by setContentProvider, which stays null until that call.
			return ! getContentProvider().hasChildren(o);
		}
		
	}
}
