/*
 * Lets the user pick objects from a flat list passed to openDialog: either exactly one row in a
 * plain table, or any number of rows through check boxes. The mode is read when the dialog area is
 * built, so setSingleSelection takes effect only if called before opening; the label provider and
 * sorter setters also update a viewer that already exists. Selection, check and double-click
 * events go to handlers that enable OK only while something is chosen and copy the chosen objects
 * into the SelectionDialog result. openDialog returns that result, or null when the dialog was not
 * closed with OK.
 */
package com.dranero.util.ui.dialog;

import com.dranero.util.ui.image.SapIdeUtilImages;
import com.dranero.util.ui.image.SapImage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.dialogs.SelectionDialog;

// --------------------------------------------------------------------------
public class ObjectSelectionDialog extends SelectionDialog
// --------------------------------------------------------------------------
{

   /* Default size of the selection list in pixels */
   private static final int SIZING_SELECTION_WIDGET_WIDTH = 400;
   private static final int SIZING_SELECTION_WIDGET_HEIGHT = 150;
   private Shell parentShell;
   private TableViewer myTableViewer;
   /**
    * Holds the array given to openDialog; both the viewer and the default-selection code in
    * createListViewer read it.
    */
   private MyDefaultContentProvider myContentProvider = new MyDefaultContentProvider();
   /**
    * The default provider shows one fixed icon per row and the base LabelProvider text, which is
    * the element's toString.
    */
   private ILabelProvider myLabelProvider = new MyDefaultLableProvider();
   /**
    * True by default; it is read only in createListViewer and createButtonsForButtonBar, so
    * changing it after the viewer is built does not change the viewer.
    */
   private boolean isSingleSelectionEnabled = true;
   private ViewerSorter mySorter;


   // --------------------------------------------------------------------------
   protected ObjectSelectionDialog(final Shell shell)
   // --------------------------------------------------------------------------
   {
      super(shell);
   }


   // --------------------------------------------------------------------------
   public ObjectSelectionDialog(final Shell shell, final String title, final String message)
   // --------------------------------------------------------------------------
   {
      this(shell);
      super.setTitle(title);
      super.setMessage(message);
   }


   // --------------------------------------------------------------
   public Object[] openDialog(final Object[] elements)
   // --------------------------------------------------------------
   {
      // The elements must be stored before open, because open builds the viewer, which reads them
      // through the content provider.
      myContentProvider.setElements(elements);
      int result = super.open();
      // Cancel, closing the window, or any other return code discards what the handlers stored, so
      // callers get null rather than an old selection.
      if (result != IDialogConstants.OK_ID) {
         super.setResult(null);
      }
      return super.getResult();
   }


   // ----------------------------------------------------------------------
   public void setLabelProvider(final ILabelProvider myLabelProvider)
   // ----------------------------------------------------------------------
   {
      // Stored for a later createListViewer; a null provider is stored but never passed to the
      // viewer, which then keeps its current provider.
      this.myLabelProvider = myLabelProvider;
      if (this.myTableViewer != null) {
         if (this.myLabelProvider != null) {
            this.myTableViewer.setLabelProvider(myLabelProvider);
         }
      }
   }


   // --------------------------------------------------------------------
   public void setObjectSorter(final ViewerSorter sorter)
   // --------------------------------------------------------------------
   {
      this.mySorter = sorter;
      if (this.myTableViewer != null) {
         this.myTableViewer.setSorter(sorter);
      }

   }


   // --------------------------------------------------------------------
   public void setSingleSelection(final boolean b)
   // --------------------------------------------------------------------
   {
      this.isSingleSelectionEnabled = b;
   }


   // ----------------------------------------------------------------
   @Override
   protected Control createDialogArea(final Composite parent2)
   // ----------------------------------------------------------------
   {
      // create composite
      Composite dialogAreaComposite = (Composite) super.createDialogArea(parent2);
      // The message label sits above the list because it is created first in the same composite.
      super.createMessageArea(dialogAreaComposite);

      // create the list viewer
      createListViewer(dialogAreaComposite);

      return dialogAreaComposite;
   }


   // --------------------------------------------------------------------
   private void createListViewer(final Composite composite)
   // --------------------------------------------------------------------
   {
      int elementType = SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION;
      // Create the list viewer.
      if (isSingleSelectionEnabled) {
         // SWT.SINGLE limits the table to one selected row; the double-click and selection
         // listeners exist only in this mode.
         myTableViewer = new TableViewer(composite, elementType | SWT.SINGLE);
         myTableViewer.addDoubleClickListener(new IDoubleClickListener()
         {

            public void doubleClick(final DoubleClickEvent event)
            {
               handleDoubleClickInSingleSelection(event);
            }
         });
         myTableViewer.addSelectionChangedListener(new ISelectionChangedListener()
         {

            public void selectionChanged(final SelectionChangedEvent event)
            {
               handleSelectionChanged();

            }
         });
      }
      else // can select more elements at the same time (check box next to element)
      {
         // In this mode each row has a check box, and the check state, not the row highlight,
         // decides the result.
         myTableViewer = CheckboxTableViewer.newCheckList(composite, elementType | SWT.MULTI);
         ((CheckboxTableViewer) myTableViewer).addCheckStateListener(new ICheckStateListener()
         {

            public void checkStateChanged(final CheckStateChangedEvent event)
            {
               handleCheckStateChanged();
            }
         });
      }
      // Fill the list viewer with the sorted model elements
      GridData data = new GridData(GridData.FILL_BOTH);
      data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
      data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
      myTableViewer.getTable().setLayoutData(data);
      myTableViewer.setContentProvider(myContentProvider);
      if (myLabelProvider != null) {
         myTableViewer.setLabelProvider(myLabelProvider);
      }
      // A null sorter leaves the rows in array order.
      myTableViewer.setSorter(mySorter);
      // set the input to fill with values
      myTableViewer.setInput("");
      // select the first object as a default
      if (this.isSingleSelectionEnabled) {
         // The default pick is the first entry of the array passed to openDialog, which need not
         // be the top row once a sorter reorders the table. Setting the selection fires
         // handleSelectionChanged while the OK button does not exist yet, which is why the
         // handlers check it for null.
         Object[] elements = myContentProvider.getElements("");
         if (elements.length > 0) {
            myTableViewer.setSelection(new StructuredSelection(new Object[]
            { elements[0] }));
         }
      }
   }


   // --------------------------------------------------------------
   @Override
   protected void createButtonsForButtonBar(final Composite parent)
   // --------------------------------------------------------------
   {
      // The button bar is built after the dialog area, so only now can the handlers find the OK
      // button and set its first enabled state; e.g. with an empty element array OK starts
      // disabled.
      super.createButtonsForButtonBar(parent);
      if (this.isSingleSelectionEnabled) {
         this.handleSelectionChanged();
      }
      else {
         handleCheckStateChanged();
      }
   }


   // -----------------------------------------------------------
   protected void handleCheckStateChanged()
   // -----------------------------------------------------------
   {
      // This is null while the dialog area is still being built; the selection result is updated
      // either way.
      Button okButton = getButton(IDialogConstants.OK_ID);
      if (okButton != null) {
         Object[] checkedElements = ((CheckboxTableViewer) myTableViewer).getCheckedElements();
         if (checkedElements.length > 0) {
            okButton.setEnabled(true);
         }
         else {
            okButton.setEnabled(false);
         }
      }
      updateSelectedElements();
   }


   // --------------------------------------------------------------
   protected void handleSelectionChanged()
   // --------------------------------------------------------------
   {
      Button okButton = getButton(IDialogConstants.OK_ID);
      if (okButton != null) {
         Table table = myTableViewer.getTable();
         // The count comes from the SWT table; with SWT.SINGLE it is 0 or 1.
         if (table.getSelection().length > 0) {
            okButton.setEnabled(true);
         }
         else {
            okButton.setEnabled(false);
         }
      }
      updateSelectedElements();
   }


   // --------------------------------------------------------------
   protected void handleDoubleClickInSingleSelection(final DoubleClickEvent event)
   // --------------------------------------------------------------
   {
      Button okButton = getButton(IDialogConstants.OK_ID);
      if (okButton != null) {
         // A double-click accepts the dialog only when OK is enabled, the same rule the OK button
         // itself follows.
         if (okButton.isEnabled()) {
            super.okPressed();
         }
      }
   }


   // --------------------------------------------------------------
   private void updateSelectedElements()
   // --------------------------------------------------------------
   {
      Object[] selected = null;
      if (!(myTableViewer instanceof CheckboxTableViewer)) { // single selection
         // Table indices are display positions, so they are mapped back through getElementAt,
         // which takes sorting into account; e.g. index 0 is the top row after sorting.
         int[] selectedIndexes = myTableViewer.getTable().getSelectionIndices();
         selected = new Object[selectedIndexes.length];
         for (int i = 0; i < selectedIndexes.length; i++) {
            Object element = myTableViewer.getElementAt(selectedIndexes[i]);
            selected[i] = element;
         }
      }
      else
      { // multiple selection
         selected = ((CheckboxTableViewer) myTableViewer).getCheckedElements();
      }
      // Stores the array as the dialog result; openDialog later keeps it or clears it, depending
      // on how the dialog closed.
      super.setSelectionResult(selected);
   }


   // --------------------------------------------------------------
   static class MyDefaultContentProvider implements IStructuredContentProvider
   // --------------------------------------------------------------
   {

      private static final Object[] EMPTY_ELEMENTS = new Object[0];

      /**
       * Never null: setElements swaps a null argument for the shared empty array, so getElements
       * and the default-selection code can read its length.
       */
      private Object[] myElements = EMPTY_ELEMENTS;


      public void dispose()
      {
      }


      public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
      {
      }


      public Object[] getElements(final Object inputElement)
      {
         // The input element is ignored; every call returns the same array.
         return this.myElements;
      }


      public void setElements(final Object[] elements)
      {
         this.myElements = (elements != null) ? elements : EMPTY_ELEMENTS;
      }
   }


   // --------------------------------------------------------------
   static class MyDefaultLableProvider extends LabelProvider
   // --------------------------------------------------------------
   {

      public MyDefaultLableProvider()
      {
         super();
      }


      // --------------------------------------------------------------------
      public Image getImage(final Object element)
      // --------------------------------------------------------------------
      {
         // Every element gets the same icon, whatever its type.
         return SapIdeUtilImages.getSapImage(SapImage.ICON_ACTIVATE);
      }
   }
}
