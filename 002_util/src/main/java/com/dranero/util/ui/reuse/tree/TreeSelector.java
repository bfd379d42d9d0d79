/*
 * Builds a master-detail editor: a tree on the left of a horizontal sash, with optional Add and
 * Remove buttons, and on the right the component for the selected element plus a coloured message
 * label. The tree viewer's selection listener drives everything: updateSelection records the
 * selected item and its data, asks the reusable manager for a component for the converted data,
 * rebuilds the right pane and notifies the callback. A selection-status flag, set around
 * programmatic input changes and refreshes, tells the listener whether the callback may veto the
 * change. Every extension point lazily falls back to a do-nothing default, so the component runs
 * with nothing configured.
 */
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
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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

public class TreeSelector extends GenericComponent
      implements ITreeSelector
{
  /**
   * Right-hand weight of the sash; the left weight is always 1, so the default 4 gives the tree
   * one fifth of the width.
   */
  private static final int SPLITTER_WEIGHTH_DEFAULT = 4;
  private static final String DEFAULT_TITLE = "";

  // defaultsettings for usergrid
  private static final int GRID_COL_NUM = 1;
  private static final boolean GRID_EQUAL_COLSIZE = false;

  private final static String ADD_BUT_TXT = "Add"; //$NON-NLS-1$
  private final static String REMOVE_BUT_TXT = "Remove"; //$NON-NLS-1$

  /**
   * Selection-status values read by MySelectionChangeListener. NONE marks user-driven changes,
   * REFRESH is set during refreshTree, and FORCE is set while selection is changed
   * programmatically so the listener rebuilds without consulting the veto.
   */
  private static final int SEL_STATUS_NONE = 0;
  private static final int SEL_STATUS_REFRESH = 1;
  private static final int SEL_STATUS_FORCE = 2;

  // extension point members
  private TreeViewer                    myTreeViewer;
  private ITreeContentProvider          myContentProvider;
  private IReuseableManager             myReuseabeManager;
  private ILabelProvider                myLabelProvider;
  private ViewerSorter                  myViewerSorter;
  private ISelectionConverter           mySelectionConverter;

  // control members
  private ISashPane                     splitterPane;
  private IGridLayoutPane               rightGridPane;
  private ISimplePane                   rightSidePane;

  /**
   * Composite owned by rightSidePane. Its children are disposed and recreated on every selection
   * change.
   */
  private Composite                     rightSideContainer;
  private Button                        button_add;
  private Button                        button_remove;
  private Label                         msgLable;

  // state management members
  private IReuseable                    currentReusableComponent;
  private TreeItem                      currentSelection;
  /**
   * Snapshot of the selected item's data taken in updateSelection. The listener compares it with
   * the item's current data to tell whether the remembered selection is unchanged.
   */
  private Object                        currentData;

  // callback member
  private ITreeSelectorCallback         myTreeSelectorCallback;
  private ISelectionChangedListener     myTreeSelectioChangeListener;

  // assignment members
  private Object                        treeInput;
  private int                           splitterWeight              = SPLITTER_WEIGHTH_DEFAULT;
  private boolean                       hasAddRemoveButtons         = true;
  /**
   * Remembered by setSelection so that a selection requested before initContainer can be applied
   * once the viewer exists; a null selection does not clear it.
   */
  private Object                        initialSelection;
  /**
   * Always returned to SEL_STATUS_NONE after each bracketed viewer call in this class.
   */
  private int                           mySelectionStatus           = SEL_STATUS_NONE;


  public TreeSelector ()
  {
  }

  public TreeSelector (String name)
  {
    super (name);
  }

  public TreeSelector (boolean hasAddRemoveButtons)
  {
    this.hasAddRemoveButtons = hasAddRemoveButtons;
  }

  public TreeSelector (String name, boolean hasAddRemoveButtons)
  {
    super (name);
    this.hasAddRemoveButtons = hasAddRemoveButtons;
  }

  /**
   * Null clears the viewer selection. Any other element is stored and, if the viewer exists,
   * revealed and selected, which fires the tree's selection listener.
   */
  public void setSelection (Object element)
  {
    if (element == null)
    {
      if (getTreeViewer () != null)
      {
        getTreeViewer ().setSelection (null, false);
      }
    }
    else
    {
      this.initialSelection = element;

      if (getTreeViewer () != null)
      {
        getTreeViewer ().reveal(element);

        getTreeViewer ().setSelection (new StructuredSelection(element), true);
      }
    }
  }

  /**
   * Builds the widgets in a fixed order: sash, left grid with the tree and the buttons, then right
   * grid with the detail pane and the label. Only after that are the input, any initial selection,
   * the enabled state, the sash weights and the button state applied.
   */
  @Override
  public void initContainer (IGridLayoutPane parent)
  {
    // create splitter pane
    this.splitterPane = parent.addHorizontalSashPane (parent.createGridLayoutData (
          GridData.FILL, GridData.FILL, true, true));

    // create grid pane on left side
    IGridLayoutPane leftGridPane = this.splitterPane.addGridLayoutPane (2);

    // add tree viewer
    TreeViewer viewer = leftGridPane.addTreeViewer (false,
          leftGridPane.createGridLayoutData (GridData.FILL, GridData.FILL, true,
                true, 2, 1));

    // Registered before the providers and the input are set, so the selection caused by applying
    // initialSelection below already reaches updateSelection.
    this.myTreeSelectioChangeListener = new MySelectionChangeListener ();
    viewer.addSelectionChangedListener (this.myTreeSelectioChangeListener);
    viewer.setLabelProvider (getTreeLabelProvider ());
    viewer.setContentProvider (getTreeContentProvider ());
    if (getViewerSorter () != null)
    {
      viewer.setSorter (getViewerSorter ());
    }
    setTreeViewer (viewer);

    if (hasAddRemoveButton ())
    {
      // add 1st button
      this.button_add = leftGridPane.addPushButton (ADD_BUT_TXT);
      this.button_add.addSelectionListener (new SelectionListener ()
      {
        public void widgetSelected (SelectionEvent e)
        {
          handleAddButtonPressed ();
        }

        public void widgetDefaultSelected (SelectionEvent e)
        {
          handleAddButtonPressed ();
        }
      });

      // add 2nd button
      this.button_remove = leftGridPane.addPushButton (REMOVE_BUT_TXT);
      this.button_remove.addSelectionListener (new SelectionListener ()
      {
        public void widgetSelected (SelectionEvent e)
        {
          handleRemoveButtonPressed ();
        }

        public void widgetDefaultSelected (SelectionEvent e)
        {
          handleRemoveButtonPressed ();
        }
      });

      // Gives Add a width hint equal to Remove's preferred width, so the two side-by-side buttons
      // line up with the same width.
      GridData addRemoveLayout = new GridData ();
      addRemoveLayout.heightHint = SWT.DEFAULT;
      addRemoveLayout.widthHint = this.button_remove.computeSize (SWT.DEFAULT,
            SWT.DEFAULT).x;

      this.button_add.setLayoutData (addRemoveLayout);
    }

    // create right side pane
    this.rightGridPane = this.splitterPane.addGridLayoutPane (1);

    this.rightSidePane = this.rightGridPane.addSimplePane (this.rightGridPane
          .createGridLayoutData (GridData.FILL, GridData.FILL, true, true));

    this.rightSideContainer = this.rightSidePane.getComposite ();

    // add message label
    this.msgLable = this.rightGridPane.addTextLabel (DEFAULT_TITLE, this.rightGridPane
          .createGridLayoutData (GridData.FILL, GridData.END, true, false));

    // Red is the label's initial colour; setMessageColor replaces it once a non-null message is
    // set.
    this.msgLable.setForeground (this.msgLable.getDisplay ().getSystemColor (SWT.COLOR_RED));

    // A null tree input is replaced by an empty string, so the viewer always receives a non-null
    // input object.
    viewer.setInput (getTreeInput () != null ? getTreeInput () : "");

    // Runs after setInput, because selecting before the content provider knows the input would
    // find no item to reveal.
    if (this.initialSelection != null)
    {
      setSelection (this.initialSelection);
    }

    viewer.getTree ().setEnabled (isEnabled ());
    this.splitterPane.setWeights (new int[] { 1, this.splitterWeight });

    updateButtonState ();
  }

  private boolean hasAddRemoveButton ()
  {
    return this.hasAddRemoveButtons;
  }

  protected IReuseable getCurrentReusableComponent ()
  {
    return this.currentReusableComponent;
  }

  /**
   * Works only on a live selected item and after the user confirms. It picks the neighbour to
   * select next, moves the selection there, asks the callback to remove the old data, refreshes
   * the whole tree, then resyncs with whatever the tree selects afterwards.
   */
  private void handleRemoveButtonPressed ()
  {

    if ((this.currentSelection != null) && (!this.currentSelection.isDisposed ()))
    {

      if (MessageDialog.openConfirm (null, "Please confirm", "Delete the selected Element?")) //$NON-NLS-1$ //$NON-NLS-2$
      {
        // Captured before the selection moves, because currentSelection is reassigned below.
        final Object currentSelectionData = getCurrentSelectionData ();

        TreeItem[] newSelection;

        // calculate new selection -> prefer next element, otherweise select prev or parent ...
        TreeItem[] allItems;
        TreeItem newItemToSelect = null;
        // Siblings come from the parent item, or from the Tree itself for top-level items.
        if (this.currentSelection.getParentItem () != null)
        {
          allItems = this.currentSelection.getParentItem ().getItems ();
        }
        else
        {
          allItems = this.currentSelection.getParent ().getItems ();
        }

        int iPos = -1;
        for (int i = 0; i < allItems.length && iPos == -1; i++)
        {
          if (allItems[i].equals (this.currentSelection))
          {
            iPos = i;
          }
        }

        // Worked example with siblings [A, B, C]. Removing B selects C (the next one), removing C
        // selects B (the previous one), and removing an only child selects its parent item, which
        // is null at top level and so leaves nothing selected.
        if (iPos != -1)
        {
          if (iPos + 1 < allItems.length)
          {
            iPos++;
            newItemToSelect = allItems[iPos];
          }
          else if (iPos - 1 >= 0)
          {
            iPos--;
            newItemToSelect = allItems[iPos];
          }
          else
          {
            newItemToSelect = this.currentSelection.getParentItem ();
          }
        }

        if ((newItemToSelect != null) && (!newItemToSelect.isDisposed ()))
        {
          newSelection = new TreeItem[] { newItemToSelect };
          this.currentSelection = newItemToSelect;
        }
        else
        {
          newSelection = new TreeItem[0];
          this.currentSelection = null;
        }


        // select new Selection that UpdateSelection is called
        this.getTreeViewer ().getTree ().setSelection (newSelection);

        // call selection changed -> to avoid illegal access
        updateSelection (newSelection);

        // perform remove in any case
        getTreeSelectorCallback ().removeElement (currentSelectionData);

        // full refresh of tree
        refreshTree (true);

        // get latest status again
        updateSelection (this.getTreeViewer ().getTree ().getSelection ());
      }
    }
  }

  /**
   * Central rebuild step. It clears the message, records the first selected item and its data (or
   * nulls for an empty selection), and fetches the reusable for the converted data. It then
   * disposes the old right-side controls, installs and configures the new component, and finally
   * notifies the callback and updates the buttons.
   */
  private void updateSelection (TreeItem[] selection)
  {
    setMessageText (DEFAULT_TITLE);

    if ((selection != null) && (selection.length > 0))
    {
      this.currentSelection = selection[0];
      this.currentData = selection[0].getData ();
    }
    else
    {
      this.currentSelection = null;
      this.currentData = null;
    }

    // Reads currentSelection just assigned above, so the manager receives the converted data of
    // the new selection.
    this.currentReusableComponent = getReusableManager ()
          .getReusable (getCovertedCurrentSelectionData ());

    // remove controls for right side part
    if (this.rightSideContainer != null)
    {
      Control[] children = this.rightSideContainer.getChildren ();
      for (int i = 0; i < children.length; i++)
      {
        children[i].dispose ();
      }
    }

    // A manager may return null; an empty SimpleIReuseable then stands in so the calls below
    // always have a component.
    if (this.currentReusableComponent == null)
    {
      this.currentReusableComponent = new SimpleIReuseable ();
    }

    if (this.currentReusableComponent instanceof IEditable)
    {
      ((IEditable) this.currentReusableComponent).setEditable (isEditable ());
    }

    this.currentReusableComponent.setEnabled (isEnabled ());

    if (this.rightSideContainer != null)
    {
      Control control = null;

      // This piece of code shows, that it is nice to have a container for the
      // right side of the SashPnael, because the container may be passed directly
      // to the ISimplePane. However if we have a IGenericComponent the
      // method signature of createPartControl changes and the control needs
      // a IGridLayoutPane. So we need extra patches.
      //
      // This all suggests a redesign by selecting one abstraction level.

      if (this.currentReusableComponent instanceof IGenericComponent)
      {
        // IGenericComponent builds on an IGridLayoutPane rather than a plain Composite, so a
        // one-column grid pane is wrapped around the same container for it.
        IGridLayoutPane simplePanel = PaneFactory.createGridLayoutPane (
              this.rightSideContainer, 1, this.rightSidePane.getWidgetFactory ());
        control = ((IGenericComponent) this.currentReusableComponent).createPartControl (simplePanel);
      }
      else
      {
        control = this.currentReusableComponent.createPartControl (this.rightSideContainer);
      }

      // size hack: increase and decrease container to cureently set dimensions to
      // enforce redisplay of all controls
      Point size = this.rightSideContainer.getSize ();
      size.x--;
      this.rightSideContainer.setSize (size);
      size.x++;
      this.rightSideContainer.setSize (size);

      control.setVisible (true);
    }

    handleSelectionChanged ();
  }

  /**
   * Notifies the callback that the selection is about to change, then lets it create an element
   * relative to the current selection. The tree is refreshed so the new element gets an item, and
   * if the callback returned an element that element is selected.
   */
  private void handleAddButtonPressed ()
  {
    selectionAboutToChange ();

    Object newElement = getTreeSelectorCallback ().addElement (getCurrentSelectionData ());

    this.refreshTree ();

    if (newElement != null)
    {
      this.setSelection (newElement);
    }
  }

  /**
   * Lazily installs a manager that returns an empty component for every element; the setter below
   * rejects null, so this default can only be replaced.
   */
  public IReuseableManager getReusableManager ()
  {
    if (this.myReuseabeManager == null)
    {
      this.myReuseabeManager = new SimpleReuseableManager ();
    }
    return this.myReuseabeManager;
  }

  public void setReusableManager (IReuseableManager reuseabeManager)
  {
    if (reuseabeManager == null)
    {
      throw new IllegalArgumentException ("IReuseableManager must not be null");
    }
    this.myReuseabeManager = reuseabeManager;
  }

  public TreeViewer getTreeViewer ()
  {
    return this.myTreeViewer;
  }

  protected void setTreeViewer (TreeViewer treeModel)
  {
    this.myTreeViewer = treeModel;
  }

  public ISelectionConverter getSelectionConverter ()
  {
    if (this.mySelectionConverter == null)
    {
      this.mySelectionConverter = new SimpleSelectionConverter ();
    }
    return this.mySelectionConverter;
  }

  public void setSelectionConverter (ISelectionConverter selectionConverter)
  {
    this.mySelectionConverter = selectionConverter;
  }

  public int getSplitterWeight ()
  {
    return this.splitterWeight;
  }

  /**
   * Stores the weight and, once the sash exists, applies it at once as {1, weight}.
   */
  public void setSplitterWeight (int splitterWeight)
  {
    this.splitterWeight = splitterWeight;
    if (this.splitterPane != null)
    {
      this.splitterPane.setWeights (new int[] { 1, this.splitterWeight });
    }
  }

  public ViewerSorter getViewerSorter ()
  {
    return this.myViewerSorter;
  }

  public void setViewerSorter (ViewerSorter myViewerSorter)
  {
    this.myViewerSorter = myViewerSorter;
    if (getTreeViewer () != null)
    {
      getTreeViewer ().setSorter (myViewerSorter);
    }
  }

  public Object getTreeInput ()
  {
    return this.treeInput;
  }

  /**
   * The new input is set under FORCE, so the selection change the viewer reports is applied
   * without the veto or the about-to-change notification; the status is reset right afterwards.
   */
  public void setTreeInput (Object treeInput)
  {
    this.treeInput = treeInput;

    if (getTreeViewer () != null)
    {
      this.setSelectionStatus (SEL_STATUS_FORCE);

      getTreeViewer ().setInput (treeInput);

      this.setSelectionStatus (SEL_STATUS_NONE);

      updateButtonState ();
    }
  }

  /**
   * Enablement is passed on to the tree and to the component currently shown on the right.
   */
  public void setEnabled (boolean enabled)
  {
    super.setEnabled (enabled);

    if (getTreeViewer () != null)
    {
      getTreeViewer ().getTree ().setEnabled (enabled);
    }

    if (getCurrentReusableComponent () != null)
    {
      getCurrentReusableComponent ().setEnabled (enabled);
    }
  }

  public void refreshTree ()
  {
    refreshTree (false);
  }

  /**
   * REFRESH lets selection events caused by the refresh go through the same veto logic as user
   * changes. The flag is handed unchanged to the viewer's refresh.
   */
  public void refreshTree (boolean refreshChildren)
  {
    setSelectionStatus (SEL_STATUS_REFRESH);

    getTreeViewer ().refresh (refreshChildren);


    setSelectionStatus (SEL_STATUS_NONE);
  }

  /**
   * Returns the data of the remembered item. If that item was disposed, for example after a
   * refresh recreated the items, it first reselects the tree's current selection under FORCE. The
   * listener then runs updateSelection, which records a live item, before the data is read. If
   * nothing can be recovered it returns null.
   */
  private Object getCurrentSelectionData ()
  {
    Object retValue = null;

    if (currentSelection != null)
    {
      if (currentSelection.isDisposed ())
      {
        TreeItem[] newSelection = getTreeViewer ().getTree ().getSelection ();

        setSelectionStatus (SEL_STATUS_FORCE);
        if ((newSelection != null) && (newSelection.length > 0))
        {
          setSelection (newSelection[0].getData ());
        }
        else
        {
          setSelection (null);
        }
        setSelectionStatus (SEL_STATUS_NONE);
      }

      if ((currentSelection != null) && (!currentSelection.isDisposed ()))
      {
        retValue = currentSelection.getData ();
      }
    }

    return retValue;
  }

  private Object getCovertedCurrentSelectionData ()
  {
    return this.getSelectionConverter ().convertSelection (getCurrentSelectionData ());
  }

  // ////////////////////////////////////////////////
  // Methods handling defaults
  // ////////////////////////////////////////////////

  private void handleSelectionChanged ()
  {
    getTreeSelectorCallback ().selectionChanged (getCurrentSelectionData (),
          this.currentReusableComponent);

    updateButtonState ();
  }

  /**
   * The buttons are enabled only when the component is both enabled and editable and the callback
   * allows the action. With the default EmptyCallback both therefore stay disabled.
   */
  public void updateButtonState ()
  {
    if (this.hasAddRemoveButtons)
    {

      if (isEnabled () && isEditable ())
      {
        if (this.button_add != null)
        {
          this.button_add.setEnabled (getTreeSelectorCallback ().canAddElement (
                getCurrentSelectionData ()));
        }
        if (this.button_remove != null)
        {
          this.button_remove.setEnabled (getTreeSelectorCallback ().canRemoveElement (
                getCurrentSelectionData ()));
        }
      }
      else
      {
        if (this.button_add != null)
        {
          this.button_add.setEnabled (false);
        }
        if (this.button_remove != null)
        {
          this.button_remove.setEnabled (false);
        }
      }
    }
  }

  /**
   * Passes the old data only when a component exists and the remembered item is still alive;
   * otherwise the callback receives null.
   */
  private void selectionAboutToChange ()
  {
    getTreeSelectorCallback ().selectionAboutToChange (
          ((this.currentReusableComponent != null) && (this.currentSelection != null) && (!this.currentSelection
                .isDisposed ())) ? getCurrentSelectionData () : null,
          this.currentReusableComponent);
  }

  /**
   * The returned message's prefix decides, through isChangeAllowed, whether leaving the current
   * component is blocked.
   */
  private String changeAllowed ()
  {
    return getTreeSelectorCallback ().okToChangeSelection (this.currentReusableComponent);
  }

  public int getUserGridNumOfColumns ()
  {
    return GRID_COL_NUM;
  }

  public boolean isUserGridEqualColSize ()
  {
    return GRID_EQUAL_COLSIZE;
  }

  // ////////////////////////////////////////////////
  // Methods for default Extension Points
  // ////////////////////////////////////////////////

  public ITreeContentProvider getTreeContentProvider ()
  {
    if (this.myContentProvider == null)
    {
      this.myContentProvider = new SimpleTreeContentProvider ();
    }
    return this.myContentProvider;
  }

  public ILabelProvider getTreeLabelProvider ()
  {
    if (this.myLabelProvider == null)
    {
      this.myLabelProvider = new LabelProvider ();
    }
    return this.myLabelProvider;
  }

  public void setTreeContentProvider (ITreeContentProvider contentProvider)
  {
    this.myContentProvider = contentProvider;
    if (this.myTreeViewer != null)
    {
      this.myTreeViewer.setContentProvider (getTreeContentProvider ());
    }
  }

  public void setTreeLabelProvider (ILabelProvider labelProvider)
  {
    this.myLabelProvider = labelProvider;
    if (this.myTreeViewer != null)
    {
      this.myTreeViewer.setLabelProvider (getTreeLabelProvider ());
    }
  }

  public void setTreeSelectorCallback (ITreeSelectorCallback treeSelectorCallback)
  {
    this.myTreeSelectorCallback = treeSelectorCallback;
  }

  /**
   * Writes to the label created in initContainer, so it needs that method to have run. Null shows
   * an empty text and leaves the colour unchanged.
   */
  public void setMessageText (String msgText)
  {
    this.msgLable.setText (msgText != null ? ObjectEditorComponentUtil.removeMsgPrefix (msgText)
          : ""); //$NON-NLS-1$

    setMessageColor (msgText);
  }

  /**
   * Prefix index 0 gives black, index 1 dark yellow, and any other index red.
   */
  private void setMessageColor (String msgText)
  {
    if (msgText != null)
    {
      int msgType = ObjectEditorComponentUtil.getMsgPrefixIndex (msgText);

      if (msgType == 0)
      {
        this.msgLable.setForeground (this.msgLable.getDisplay ().getSystemColor (SWT.COLOR_BLACK));
      }
      else if (msgType == 1)
      {
        this.msgLable.setForeground (this.msgLable.getDisplay ().getSystemColor (SWT.COLOR_DARK_YELLOW));
      }
      else
      {
        this.msgLable.setForeground (this.msgLable.getDisplay ().getSystemColor (SWT.COLOR_RED));
      }
    }
  }

  /**
   * Null or a prefix index below 2 allows the change, and an index of 2 or higher blocks it. A
   * message shown in red may therefore still allow the change when its index is negative.
   */
  private boolean isChangeAllowed (String msgText)
  {
    boolean retValue = true;

    if (msgText != null)
    {
      int msgType = ObjectEditorComponentUtil.getMsgPrefixIndex (msgText);

      if (msgType >= 2)
      {
        retValue = false;
      }
    }

    return retValue;
  }

  /**
   * Passes the editable flag on to the shown component, switches the tree background between the
   * editable and the read-only colour, and recomputes the buttons.
   */
  protected void updateEditableBehavior ()
  {
    super.updateEditableBehavior ();

    // pass to reuseable
    if (getCurrentReusableComponent () instanceof IEditable)
    {
      ((IEditable) getCurrentReusableComponent ()).setEditable (isEditable ());
    }

    // adjust viewer
    if ((getTreeViewer () != null) && (getTreeViewer ().getTree () != null))
    {
      Color bkColor = isEditable () ? SWTUtil.getEditableViewerBackground ()
            : SWTUtil.getReadOnlyViewerBackground ();

      getTreeViewer ().getTree ().setBackground (bkColor);
    }

    // enable/disable buttons
    updateButtonState ();
  }

  // ////////////////////////////////////////////////
  // Private Methods
  // ////////////////////////////////////////////////

  private ITreeSelectorCallback getTreeSelectorCallback ()
  {
    if (this.myTreeSelectorCallback == null)
    {
      this.myTreeSelectorCallback = new EmptyCallback ();
    }
    return this.myTreeSelectorCallback;
  }

  private int getSelectionStatus ()
  {
    return this.mySelectionStatus;
  }

  private void setSelectionStatus (int mySelectionStatus)
  {
    this.mySelectionStatus = mySelectionStatus;
  }

  // ////////////////////////////////////////////////
  // Inner classes Container and Extension Points
  // ////////////////////////////////////////////////

  class SimpleSelectionConverter
        implements ISelectionConverter
  {
    public Object convertSelection (Object selectedObject)
    {
      return selectedObject;
    }
  }

  /**
   * Default callback: it never vetoes (okToChangeSelection returns null), never adds or removes,
   * and never enables the buttons.
   */
  class EmptyCallback
        implements ITreeSelectorCallback
  {

    public void selectionAboutToChange (Object oldSelection, IReuseable reuseComponent)
    {
      // do nothing
    }

    public void selectionChanged (Object newSelection, IReuseable reuseComponent)
    {
      // do nothing
    }

    public String okToChangeSelection (IReuseable reuseComponent)
    {
      // do nothing
      return null;
    }

    public Object addElement (Object selectedObject)
    {
      // do nothing
      return null;
    }

    public boolean canAddElement (Object selectedObject)
    {
      // do nothing
      return false;
    }

    public boolean canRemoveElement (Object selectedObject)
    {
      // do nothing
      return false;
    }

    public boolean removeElement (Object selectedObject)
    {
      // do nothing
      return false;
    }
  }

  /**
   * Default content provider that yields no elements, so the tree stays empty until a real
   * provider is set.
   */
  class SimpleTreeContentProvider
        implements ITreeContentProvider
  {
    public Object[] getChildren (Object parent)
    {
      // do nothing
      return new Object[0];
    }

    public Object getParent (Object child)
    {
      // do nothing
      return null;
    }

    public boolean hasChildren (Object parent)
    {
      // do nothing
      return false;
    }

    public Object[] getElements (Object object)
    {
      // do nothing
      return new Object[0];
    }

    public void dispose ()
    {
      // do nothing
    }

    public void inputChanged (Viewer viewer, Object oldObject, Object newObject)
    {
      // do nothing
    }
  }

  /**
   * Placeholder component used when there is nothing to show. Both createPartControl variants
   * return the container itself, so updateSelection just makes the existing, emptied container
   * visible.
   */
  class SimpleIReuseable
        implements IReuseable
  {
    public Control createPartControl (Composite parent)
    {
      // return container to show nothing
      return parent;
    }

    // Create part control without splitter pane
    public Control createPartControl (IGridLayoutPane parent)
    {
      Composite composit = parent.getComposite ();

      // return container to show nothing
      return composit;
    }

    public boolean isEnabled ()
    {
      return false;
    }

    public void setEnabled (boolean enable)
    {
      // do nothing
    }
  }

  /**
   * Returns a new empty component for every element, whatever its value.
   */
  class SimpleReuseableManager
        implements IReuseableManager
  {

    public IReuseable getReusable (Object object)
    {
      return new SimpleIReuseable ();
    }
  }

  // ////////////////////////////////////////////////
  // local selection listener class
  // ////////////////////////////////////////////////

  class MySelectionChangeListener
        implements ISelectionChangedListener
  {
    /**
     * Decides how to react to a viewer selection event using the status flag. NONE and REFRESH
     * consult okToChangeSelection: if the message blocks the change and the remembered item still
     * holds the recorded data, the old item is reselected and the message shown. Otherwise the
     * callback is warned and the pane rebuilt. FORCE always rebuilds without asking.
     */
    public void selectionChanged (SelectionChangedEvent changedEvent)
    {
      TreeItem[] newSelection = myTreeViewer.getTree ().getSelection ();

      String msgText = changeAllowed ();

      // True only when the remembered item is still undisposed and its data still equals
      // currentData (null counts as equal to null). The new selection is not consulted here.
      boolean isSelectionSame = ((currentSelection != null && !currentSelection.isDisposed ()));

      if (isSelectionSame)
      {
        Object newData = currentSelection.getData ();
        if (newData != null)
        {
          isSelectionSame = newData.equals (currentData);
        }
        else
        {
          isSelectionSame = (currentData == null);
        }
      }


      if (getSelectionStatus () == SEL_STATUS_NONE)
      {
        if (!isChangeAllowed (msgText) && isSelectionSame)
        {
          // reset old behavior only if selection is same as before
          myTreeViewer.getTree ().setSelection (new TreeItem[] { currentSelection });
          setMessageText (msgText);
        }
        else
        {
          selectionAboutToChange ();

          updateSelection (newSelection);
        }
      }
      else
      {
        if (getSelectionStatus () == SEL_STATUS_FORCE)
        {
          // Programmatic changes skip the veto and the about-to-change notification.
          updateSelection (newSelection);
        }
        else
        {
          if (getSelectionStatus () == SEL_STATUS_REFRESH)
          {
            if (!isChangeAllowed (msgText) && isSelectionSame)
            {
              // reset old behavior only if selection is same as before
              myTreeViewer.getTree ().setSelection (new TreeItem[] { currentSelection });
              setMessageText (msgText);
            }
            else
            {
              selectionAboutToChange ();

              updateSelection (newSelection);
            }
          }
        }
      }
    }
  }
} /* class TreeSelector */
