/*
 * Drives the reusable editor components through their SWT widgets the way a user would: buttons
 * are found by label and clicked by firing Selection events, and results are read back from both
 * the widgets and the components' own getters. Before each test a fresh 600 by 400 shell is
 * created, and it is disposed afterwards. The tests cover drop-down and text selectors with a push
 * button chooser, a checkbox that unlocks choosers, list and tree selectors with detail editors,
 * the editable visitor, and a table component backed by an adapter over an in-memory model.
 */
package com.dranero.util.ui.reuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.EditableVisitor;
import com.dranero.util.ui.SWTUtil;
import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.checkbox.CheckboxComponent;
import com.dranero.util.ui.reuse.chooser.IDarkChooser;
import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.ITextChooser;
import com.dranero.util.ui.reuse.chooser.impl.DropDownSelector;
import com.dranero.util.ui.reuse.chooser.impl.TextChooser;
import com.dranero.util.ui.reuse.list.IListElement;
import com.dranero.util.ui.reuse.list.IListSelectorCallback;
import com.dranero.util.ui.reuse.list.ListComponent;
import com.dranero.util.ui.reuse.list.ListElement;
import com.dranero.util.ui.reuse.list.ListElementGridLayoutPaneContainer;
import com.dranero.util.ui.reuse.list.ListSelector;
import com.dranero.util.ui.reuse.table.AbstractTableAdapter;
import com.dranero.util.ui.reuse.table.ITableColumn;
import com.dranero.util.ui.reuse.table.ITableRow;
import com.dranero.util.ui.reuse.table.TableComponent;
import com.dranero.util.ui.reuse.table.impl.TableColumn;
import com.dranero.util.ui.reuse.table.impl.TableRow;
import com.dranero.util.ui.reuse.tree.TreeSelector;
import com.dranero.util.ui.reuse.tree.TreeSelectorEditorComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The reusable editor components, driven as a user would.
 */
public class DropDownSelectorTest {

  private Shell shell;

  @Before
  public void openShell() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    shell.setSize(600, 400);
  }

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * Returns the first button in the shell whose text equals the argument, or null when none
   * matches.
   */
  private Button button(String pText) {
    List buttons = UITestSupport.find(shell, Button.class);
    for (int i = 0; i < buttons.size(); i++) {
      if (pText.equals(((Button) buttons.get(i)).getText())) {
        return (Button) buttons.get(i);
      }
    }
    return null;
  }

  /**
   * Only fires the Selection listeners and does not toggle check buttons, so callers set the
   * selection state themselves first.
   */
  private static void click(Button pButton) {
    pButton.notifyListeners(SWT.Selection, new Event());
  }

  @Test
  public void dropDownSelectorTakesTheChoosersValue() {
    DropDownSelector selector = new DropDownSelector(5);
    selector.setSelectorDescription("File");
    selector.setHistory(new String[] {"a.txt", "b.txt"});
    selector.setHasPushButton(true);
    selector.setButtonText("Browse");
    selector.setSelectionToHistory(true);
    // The chooser ignores the current text and always answers "chosen.txt", so the expected value
    // after Browse is fixed.
    selector.setPushButtonChooser(new IDarkChooser() {
      public String getSelection(String currentSelection) {
        return "chosen.txt";
      }
    });
    final List modified = new ArrayList();
    // Collects every modify event so the test can verify that a chooser result is reported as a
    // text change.
    selector.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        modified.add(e);
      }
    });
    selector.createPartControl(shell);
    shell.open();

    // The selector's combo is the first Combo in the shell, and its items mirror the history set
    // above.
    Combo combo = (Combo) UITestSupport.find(shell, Combo.class).get(0);
    assertEquals(Arrays.asList(new String[] {"a.txt", "b.txt"}), Arrays.asList(combo.getItems()));
    click(button("Browse"));
    assertEquals("chosen.txt", selector.getText());
    assertEquals("chosen.txt", combo.getText());
    assertFalse(modified.isEmpty());
    // With selection-to-history turned on, the chosen value is added to the history.
    assertTrue(Arrays.asList(selector.getHistory()).contains("chosen.txt"));
    // An empty history clears both the combo's items and the selector's own list.
    selector.setHistory(new String[0]);
    assertEquals(0, combo.getItemCount());
    assertEquals(0, selector.getHistory().length);

    // Read-only mode disables the combo and the Browse button rather than hiding them.
    selector.setReadOnly(true);
    assertFalse(combo.getEnabled());
    assertFalse(button("Browse").getEnabled());
  }

  @Test
  public void readOnlyTextFieldSelectorTakesTheChoosersValue() {
    DropDownSelector selector = new DropDownSelector(0);
    selector.setTextFieldReadOnly(true);
    selector.setHasPushButton(true);
    selector.setButtonText("Browse");
    selector.setSelectionToHistory(true);
    selector.setPushButtonChooser(new IDarkChooser() {
      public String getSelection(String currentSelection) {
        return "chosen.txt";
      }
    });
    selector.createPartControl(shell);
    shell.open();

    // With a read-only text field the selector renders a Text that is not editable, yet Browse
    // still writes the chooser's answer into it.
    Text field = (Text) UITestSupport.find(shell, Text.class).get(0);
    assertFalse(field.getEditable());
    click(button("Browse"));
    assertEquals("chosen.txt", field.getText());
  }

  @Test
  public void checkboxUnlocksItsChoosers() {
    ITextChooser chooser = new TextChooser("Path", "/tmp/start", "...", null, new IDisplayableChooser() {
      public String getSelection(String currentPath, Shell parentShell) {
        return "/tmp/chosen";
      }
    });
    // The checkbox starts unchecked (false), so the chooser's text field begins locked.
    CheckboxComponent component = new CheckboxComponent("Options", false, new ITextChooser[] {chooser}, "Use path");
    component.createPartControl(shell);
    shell.open();

    Text field = (Text) UITestSupport.find(shell, Text.class).get(0);
    assertEquals("/tmp/start", field.getText());
    assertFalse(field.getEditable());
    Button check = button("Use path");
    // Setting the state before the click mimics SWT, which flips a check button before it notifies
    // listeners.
    check.setSelection(true);
    click(check);
    assertTrue(field.getEditable());
    // "..." is the button text handed to the TextChooser, whose chooser returns "/tmp/chosen"
    // whatever the current path is.
    click(button("..."));
    assertEquals("/tmp/chosen", field.getText());
  }

  @Test
  public void listSelectionFillsTheDetailPane() {
    final Text[] detail = new Text[1];
    // Creates one text field when the detail pane is set up and rewrites it on each selection
    // change from the element's user object, showing an empty string when no element is selected.
    ListElementGridLayoutPaneContainer container = new ListElementGridLayoutPaneContainer() {
      public void initContainer(IGridLayoutPane pane, IListElement element) {
        detail[0] = pane.addTextField("", pane.createGridLayoutData(true, false));
      }

      public void updateContainer(IListElement oldElement, IListElement element) {
        detail[0].setText(element == null ? "" : String.valueOf(element.getUserObject()));
      }

      public boolean isUserGridEqualColSize() {
        return false;
      }

      public int getUserGridNumOfColumns() {
        return 1;
      }
    };
    ListSelector selector = new ListSelector(new IListSelectorCallback() {
      public IListElement[] getNewElements() {
        return new IListElement[0];
      }

      public void elementAdded(IListElement listElement) {
      }

      public void elementRemoved(IListElement listElement) {
      }

      public boolean isRemovePossible(IListElement listElement) {
        return true;
      }
    }, container);
    selector.createPartControl(shell);
    shell.open();
    // addElement reports success with true, and both names are new here.
    assertTrue(selector.addElement("alpha", "first object"));
    assertTrue(selector.addElement("beta", "second object"));
    assertEquals(2, selector.getElements().length);

    // Selecting index 1 picks "beta" and pushes its user object "second object" into the detail
    // field through updateContainer.
    selector.setSelection(1);
    assertEquals("beta", selector.getSelection().getName());
    assertEquals("second object", detail[0].getText());
    selector.setSelection(0);
    assertEquals("first object", detail[0].getText());
  }

  /**
   * Elements added before createPartControl are kept and shown once the table exists, and the
   * first one becomes the selection; the callback is null because nothing is added or removed
   * through buttons here.
   */
  @Test
  public void listSelectorShowsTheElementsAddedBeforeItsControls() {
    ListSelector selector = new ListSelector(null, new ListElementGridLayoutPaneContainer() {
      public void initContainer(IGridLayoutPane pane, IListElement element) {
        pane.addTextField("", pane.createGridLayoutData(true, false));
      }

      public void updateContainer(IListElement oldElement, IListElement element) {
      }

      public boolean isUserGridEqualColSize() {
        return false;
      }

      public int getUserGridNumOfColumns() {
        return 1;
      }
    });
    selector.addElement("alpha", null);
    selector.addElement("beta", null);
    selector.createPartControl(shell);
    shell.open();
    assertEquals(2, selector.getElements().length);
    assertEquals(2, ((Table) UITestSupport.find(shell, Table.class).get(0)).getItemCount());
    assertEquals("alpha", selector.getSelection().getName());
  }

  @Test
  public void listComponentSelectsTheAddedElement() {
    // A one-slot array lets the anonymous callback read the current name; each Add asks
    // getNewElements for one element with that name, giving "first" and then "second".
    final String[] next = {"first"};
    final List removed = new ArrayList();
    ListComponent component = new ListComponent(new IListSelectorCallback() {
      public IListElement[] getNewElements() {
        return new IListElement[] {new ListElement(next[0], null)};
      }

      public void elementAdded(IListElement listElement) {
      }

      public void elementRemoved(IListElement listElement) {
        removed.add(listElement.getName());
      }

      public boolean isRemovePossible(IListElement listElement) {
        return true;
      }
    });
    component.createPartControl(shell);
    shell.open();
    click(button("Add"));
    next[0] = "second";
    click(button("Add"));
    org.eclipse.swt.widgets.List list = component.getList();
    assertEquals(2, list.getItemCount());
    // After an Add, the newly added element is the selected one.
    assertEquals("second", list.getItem(list.getSelectionIndex()));
    assertEquals(Arrays.asList(new String[] {"first", "second"}), Arrays.asList(component.getListElements()));

    // removing the last element selects the one before it
    click(button("Remove"));
    // elementRemoved reports "second", the element that was selected when Remove was clicked.
    assertEquals(Arrays.asList(new String[] {"second"}), removed);
    assertEquals(Arrays.asList(new String[] {"first"}), Arrays.asList(component.getListElements()));
    assertEquals(0, list.getSelectionIndex());
  }

  /** A node of the tree edited in the tree selector test. */
  private static class Node {
    String name;
    /**
     * Starts empty, so leaves report no children and hasChildren stays false for them.
     */
    Node[] children = new Node[0];

    Node(String pName) {
      name = pName;
    }

    /**
     * LabelProvider shows toString, so the tree items read as the node names.
     */
    public String toString() {
      return name;
    }
  }

  @Test
  public void treeSelectorEditorWritesTheEditBack() {
    final Node root = new Node("root");
    final Node first = new Node("first");
    final Node second = new Node("second");
    root.children = new Node[] {first, second};

    TreeSelector selector = new TreeSelector(false);
    TreeSelectorEditorComponent editor = new TreeSelectorEditorComponent(selector);
    editor.setTreeLabelProvider(new LabelProvider());
    // getElements returns the input's children, so root itself is never shown and first and second
    // are the top items; getParent answering root for every other node holds only because the tree
    // is two levels deep.
    editor.setTreeContentProvider(new ITreeContentProvider() {
      public Object[] getChildren(Object parent) {
        return ((Node) parent).children;
      }

      public Object getParent(Object element) {
        return element == root ? null : root;
      }

      public boolean hasChildren(Object element) {
        return ((Node) element).children.length > 0;
      }

      public Object[] getElements(Object input) {
        return ((Node) input).children;
      }

      public void dispose() {
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      }
    });
    final Text[] nameField = new Text[1];
    // Every data object gets a new editor whose text field replaces the one in nameField, so the
    // test always reads the editor currently shown.
    editor.setReusableManager(new IReuseableManager() {
      public IReuseable getReusable(Object data) {
        return new DefaultObjectEditorComponent() {
          public void initContainer(IGridLayoutPane pane) {
            nameField[0] = pane.addTextField("", pane.createGridLayoutData(true, false));
          }

          // Loading and storing copy the name between the node and the field; the store happens
          // when the selection leaves a node, which is how "renamed" reaches first.
          public void refreshUIFromData() {
            nameField[0].setText(((Node) getData()).name);
          }

          public void refreshDataFromUI() {
            ((Node) getData()).name = nameField[0].getText();
          }
        };
      }
    });
    editor.setTreeInput(root);
    // Input and selection are set before the controls exist, and the first editor still shows
    // "first" once the part is built.
    editor.setSelection(first);
    selector.createPartControl(shell);
    shell.open();

    assertEquals("first", nameField[0].getText());
    nameField[0].setText("renamed");
    // Moving to second must write the field's text back into first before loading second's name.
    selector.getTreeViewer().setSelection(new StructuredSelection(second), true);
    assertEquals("second", nameField[0].getText());
    assertEquals("renamed", first.name);
  }

  @Test
  public void editableVisitorLocksTheChosenControls() {
    Button push = new Button(shell, SWT.PUSH);
    Button check = new Button(shell, SWT.CHECK);
    Text text = new Text(shell, SWT.BORDER);
    // Without a control filter the visitor locks check buttons and text fields but leaves plain
    // push buttons enabled; ALL_CONTROLS extends the lock to the push button.
    SWTUtil.visitControl(shell, new EditableVisitor(false));
    assertTrue(push.getEnabled());
    assertFalse(check.getEnabled() || text.getEditable());
    SWTUtil.visitControl(shell, new EditableVisitor(false, EditableVisitor.ALL_CONTROLS));
    assertFalse(push.getEnabled());
  }

  @Test
  public void treeEditorComponentShowsAnEditorForTheSelectedElement() {
    TreeEditorComponent component = new TreeEditorComponent();
    component.createPartControl(shell);
    shell.open();
    // The default component fills its own tree; its first item's data is the root, whose editor
    // has one Text showing "Root".
    Object root = component.getTreeViewer().getTree().getItem(0).getData();
    component.getTreeViewer().setSelection(new StructuredSelection(root));
    List texts = UITestSupport.find(shell, Text.class);
    assertEquals(1, texts.size());
    assertEquals("Root", ((Text) texts.get(0)).getText());
  }

  @Test
  public void tableComponentChangesReachTheAdaptersModel() {
    // Each entry is a name/value String array, and updateModel edits these arrays in place.
    final List model = new ArrayList();
    model.add(new String[] {"host", "localhost"});
    model.add(new String[] {"port", "8080"});
    AbstractTableAdapter adapter = new AbstractTableAdapter() {
      public ITableColumn[] getColumns() {
        return new ITableColumn[] {TableColumn.createTableColumn(0, "Name"), TableColumn.createTableColumn(1, "Value")};
      }

      protected ITableRow[] createNewRows() {
        return new ITableRow[] {TableRow.createTableRow(new String[] {"new", ""}, null)};
      }

      protected Object createInModel(ITableRow row) {
        // The row's values are copied so the stored entry does not share the array the row holds.
        String[] entry = (String[]) row.getValues().clone();
        model.add(entry);
        return entry;
      }

      protected ITableRow[] retrieveFromModel() {
        ITableRow[] rows = new ITableRow[model.size()];
        for (int i = 0; i < rows.length; i++) {
          // Rows get copies of the values but keep the model array itself as user object, so
          // updates and removals act on the model entry.
          rows[i] = TableRow.createTableRow((String[]) ((String[]) model.get(i)).clone(), model.get(i));
        }
        return rows;
      }

      protected void removeFromModel(ITableRow row) {
        // List.remove matches by equals, which for arrays is identity, so only the exact entry
        // behind the row is removed.
        model.remove(row.getUserObject());
      }

      protected void updateModel(ITableRow row, ITableColumn col, String newValue) {
        ((String[]) row.getUserObject())[col.getColumnNumber()] = newValue;
      }
    };
    TableComponent component = new TableComponent(adapter);
    component.createPartControl(shell);
    shell.open();
    // Loads the rows through retrieveFromModel; the item order is not fixed by the assertions,
    // hence the contains check.
    component.refreshFromAdapter();
    Table table = (Table) UITestSupport.find(shell, Table.class).get(0);
    assertEquals(2, table.getItemCount());
    List shown = new ArrayList();
    for (int i = 0; i < 2; i++) {
      shown.add(table.getItem(i).getText(0) + "=" + table.getItem(i).getText(1));
    }
    assertTrue(shown.toString(), shown.contains("port=8080"));

    // Add goes through createNewRows and createInModel, so model and table each grow to three rows
    // and the new "new" row is selected.
    click(button("Add"));
    assertEquals(3, model.size());
    assertEquals(3, table.getItemCount());
    assertEquals(1, table.getSelectionCount());
    assertEquals("new", table.getSelection()[0].getText(0));

    // the user edits the value cell of "port" and presses Enter
    TableViewer viewer = component.getTableViewer();
    Object port = null;
    for (int i = 0; i < table.getItemCount(); i++) {
      if ("port".equals(table.getItem(i).getText(0))) {
        // The item's data is the viewer element for the row, which editElement needs to address
        // it.
        port = table.getItem(i).getData();
      }
    }
    viewer.editElement(port, 1);
    Text cell = (Text) viewer.getCellEditors()[1].getControl();
    cell.setText("9090");
    // DefaultSelection on the cell's Text acts as the Enter key and applies the value; model index
    // 1 is port because the entries are host, port, then new.
    cell.notifyListeners(SWT.DefaultSelection, new Event());
    assertEquals("9090", ((String[]) model.get(1))[1]);

    viewer.setSelection(new StructuredSelection(port));
    // Removing the selected port row leaves host and new, in that order.
    click(button("Remove"));
    assertEquals(2, model.size());
    assertEquals(2, table.getItemCount());
    assertEquals("host", ((String[]) model.get(0))[0]);
    assertEquals("new", ((String[]) model.get(1))[0]);
  }
}
