/*
 * Shows a modal list of caller-supplied objects and returns the ones the user picks, using a plain
 * table for single selection or a checkbox table for multiple selection. openDialog hands the
 * array to the content provider and opens the dialog. createDialogArea then builds the viewer from
 * the single-selection flag, label provider and sorter set beforehand. Selection, check and
 * double-click listeners enable the OK button only while something is chosen, and they copy the
 * current choice into the SelectionDialog result. openDialog returns that result, or null after
 * any exit other than OK. setSingleSelection only takes effect if called before the dialog opens,
 * since the viewer type is fixed when the dialog area is built.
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
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Dialog for selecting objects out of a list.
 * 
 */
public class ObjectSelectionDialog extends SelectionDialog {

  /**
   * Width and height hints in pixels for the table, applied in createListViewer; together with
   * these two, SIZING_SELECTION_WIDGET_HEIGHT sets the table's preferred size.
   */
  private static final int SIZING_SELECTION_WIDGET_WIDTH = 400;

  private static final int SIZING_SELECTION_WIDGET_HEIGHT = 150;

  private Shell parentShell;

  private TableViewer myTableViewer;

  /**
   * Created with the dialog so openDialog can fill it before the viewer exists.
   */
  private MyDefaultContentProvider myContentProvider = new MyDefaultContentProvider();

  /**
   * Defaults to a provider that shows one fixed icon beside each element's text. setLabelProvider
   * may replace it; a null provider is never pushed to the viewer, which then keeps its own.
   */
  private ILabelProvider myLabelProvider = new MyDefaultLableProvider();

  /**
   * Chooses between a single-selection TableViewer and a multi-selection CheckboxTableViewer; read
   * while the dialog area and the buttons are built.
   */
  private boolean isSingleSelectionEnabled = true;
  
  /**
   * Null by default, which the viewer takes as no sorting, so elements keep array order.
   */
  private ViewerSorter mySorter;


  protected ObjectSelectionDialog(Shell parentShell) {
    super(parentShell);
  }

  /**
   * Create a instance.
   * 
   * @param parentShell
   *          The dialogs parent
   * @param title
   *          The dialogs title
   * @param message
   *          The dialogs message
   */
  public ObjectSelectionDialog(Shell parentShell, String title, String message) {
    // SelectionDialog stores both values; the title is applied to the shell and the message is
    // shown by createMessageArea.
    this(parentShell);
    super.setTitle(title);
    super.setMessage(message);
  }

  /**
   * 
   * @param selectableElements
   *          an immutable list of selectable elements
   * @return The elements selected by the user out of the selectable elements or null if the user
   * pressed cancel.
   */
  public Object[] openDialog(Object[] selectableElements) {
    // Elements must be set before open, because the viewer fetches them when createListViewer
    // calls setInput.
    myContentProvider.setElements(selectableElements);
    int pressed = super.open();
    // Cancel, the close box or any other code than OK clears the result, so the selection recorded
    // by the listeners is not returned.
    if (pressed != OK) {
      super.setResult(null);
    }
    return super.getResult();
  }

  /**
   * @param lProvider
   *          the label provider that is used to get the name of displayable objects
   */
  public void setLabelProvider(ILabelProvider lProvider) {
    myLabelProvider = lProvider;
    // Before the dialog opens only the field is stored and createListViewer applies it; afterwards
    // the live viewer is updated as well.
    if (myTableViewer != null && myLabelProvider != null) {
      myTableViewer.setLabelProvider(lProvider);
    }
  }
  
  /**
   * @param viewerSorter the objects sorter
   */
  public void setObjectSorter(ViewerSorter viewerSorter) {
    mySorter = viewerSorter;
    // As with the label provider, the sorter is stored for createListViewer and also applied at
    // once if the viewer already exists.
    if (myTableViewer != null) {
      myTableViewer.setSorter(viewerSorter);
    }
  }

  /**
   * @param singleSelection
   *          <code>true</code> if only one entry can be selected.
   */
  public void setSingleSelection(boolean singleSelection) {
    isSingleSelectionEnabled = singleSelection;
  }

  protected Control createDialogArea(Composite parent) {
    // The message label goes above the table inside the composite supplied by the base dialog.
    Composite composite = (Composite) super.createDialogArea(parent);
    createMessageArea(composite);
    createListViewer(composite);
    return composite;

  }

  /**
   * Builds the table in one of two modes and wires listeners so the OK button and the dialog
   * result follow the user's choice.
   */
  private void createListViewer(Composite parent) {
    int tableStyle = SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.BORDER;
    if (isSingleSelectionEnabled) {
      tableStyle |= SWT.SINGLE;
      myTableViewer = new TableViewer(parent, tableStyle);
      // Double-click acts like pressing OK, but only while OK is enabled.
      myTableViewer.addDoubleClickListener(new IDoubleClickListener() {
        public void doubleClick(DoubleClickEvent event) {
          handleDoubleClickInSingleSelection(event);
        }
      });
      myTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
          handleSelectionChanged();
        }
      });

    } else {
      tableStyle |= SWT.MULTI;
      // Multi-selection uses check boxes: the checked elements, not the highlighted rows, make up
      // the result.
      myTableViewer = CheckboxTableViewer.newCheckList(parent, tableStyle);
      ((CheckboxTableViewer) myTableViewer).addCheckStateListener(new ICheckStateListener() {
        public void checkStateChanged(CheckStateChangedEvent event) {
          handleCheckStateChanged();
        }
      });
    }
    GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
        | GridData.FILL_BOTH);
    data.widthHint = SIZING_SELECTION_WIDGET_WIDTH;
    data.heightHint = SIZING_SELECTION_WIDGET_HEIGHT;
    myTableViewer.getTable().setLayoutData(data);

    // The content provider ignores the input and returns the array from openDialog, so the
    // empty-string input set below only triggers the first fetch.
    myTableViewer.setContentProvider(myContentProvider);
    if (myLabelProvider != null) {
      myTableViewer.setLabelProvider(myLabelProvider);
    }
    
    myTableViewer.setSorter(mySorter);

    myTableViewer.setInput(""); //$NON-NLS-1$

    // In single-selection mode a row is preselected: the initial selections from SelectionDialog
    // if any were given, else the first element. For example, elements {a, b, c} with no initial
    // selections select a. The resulting selection event runs before the buttons exist, which is
    // why the handlers check the OK button for null.
    if (isSingleSelectionEnabled) {
      Object[] content = myContentProvider.getElements(""); //$NON-NLS-1$
      if (content.length > 0) {
        myTableViewer.setSelection(new StructuredSelection(getInitialElementSelections().isEmpty()
          ? new Object[] { content[0] } : getInitialElementSelections().toArray()));
      }
    }
  }

  /**
   * Once the buttons exist, the matching handler runs so OK starts enabled or disabled to match
   * the preselection or check state.
   */
  protected void createButtonsForButtonBar(Composite parent) {
    super.createButtonsForButtonBar(parent);
    if (isSingleSelectionEnabled) {
      handleSelectionChanged();
    } else {
      handleCheckStateChanged();
    }
  }

  /**
   * The cast holds because this handler is reached only in multi-selection mode, where the viewer
   * is a CheckboxTableViewer.
   */
  protected void handleCheckStateChanged() {
    Button okBut = getButton(IDialogConstants.OK_ID);
    if (okBut != null) {
      if (((CheckboxTableViewer) myTableViewer).getCheckedElements().length > 0) {
        okBut.setEnabled(true);
      } else {
        okBut.setEnabled(false);
      }
    }
    updateSelectedElements();
  }

  protected void handleSelectionChanged() {
    Button okBut = getButton(IDialogConstants.OK_ID);
    if (okBut != null) {
      if (myTableViewer.getTable().getSelection().length > 0) {
        okBut.setEnabled(true);
      } else {
        okBut.setEnabled(false);
      }
    }
    updateSelectedElements();
  }

  protected void handleDoubleClickInSingleSelection(DoubleClickEvent event) {
    Button okBut = getButton(IDialogConstants.OK_ID);
    if (okBut != null && okBut.isEnabled()) {
      okPressed();
    }

  }

  /**
   * Copies the current choice into SelectionDialog's result: for a plain table, the elements at
   * the selected row indices in viewer order; for a checkbox table, the checked elements. For
   * example, a selected row at index 2 gives a one-element array holding the element shown in that
   * row.
   */
  private void updateSelectedElements() {
    Object[] selection;
    if (!(myTableViewer instanceof CheckboxTableViewer)) {
      int[] selIndex = myTableViewer.getTable().getSelectionIndices();
      selection = new Object[selIndex.length];
      for (int i = 0; i < selIndex.length; i++) {
        selection[i] = myTableViewer.getElementAt(selIndex[i]);
      }
    } else {
      selection = ((CheckboxTableViewer) myTableViewer).getCheckedElements();
    }
    super.setSelectionResult(selection);
  }

  /**
   * Returns the same icon for every element; the text comes from LabelProvider's default, the
   * element's toString.
   */
  static class MyDefaultLableProvider extends LabelProvider {

    public Image getImage(Object element) {
      return SapIdeUtilImages.getSapImage(SapImage.ICON_ACTIVATE);//$JL-NON_NLS$
    }

  }

  /**
   * Serves a fixed array whatever the viewer's input is. dispose and inputChanged do nothing,
   * because the provider holds only that array.
   */
  static class MyDefaultContentProvider implements IStructuredContentProvider {

    private static final Object[] EMPTY_ELEMENTS = new Object[0];

    private Object[] myElements = EMPTY_ELEMENTS;

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }

    public Object[] getElements(Object inputElement) {
      return myElements;
    }

    public void setElements(Object[] elements) {
      // A null array becomes the shared empty array, so getElements never returns null and the
      // length check in createListViewer holds.
      myElements = elements != null ? elements : EMPTY_ELEMENTS;
    }

  }

}
