/*
 * Builds forms in a fixed-size shell, runs the event loop until no event is pending so layout is
 * done, and then walks the widget tree to check what the forms and sections created. Sections go
 * into a form's client area, either directly or through addSection in a SectionForm's init hook.
 * The labels and find helpers search the controls depth-first, because the tests hold the
 * framework objects, not their SWT controls.
 */
package com.dranero.util.ui.glpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.glpc.form.SectionForm;
import com.dranero.util.ui.glpc.form.SimpleForm;
import com.dranero.util.ui.glpc.section.ButtonClickedEvent;
import com.dranero.util.ui.glpc.section.IButtonClickedListener;
import com.dranero.util.ui.glpc.section.SectionWithButtons;
import com.dranero.util.ui.glpc.section.SimpleSection;
import com.dranero.util.ui.glpc.section.TableSection;
import com.dranero.util.ui.glpc.section.TreeSection;
import com.dranero.util.ui.lfsupport.DefaultWidgetFactory;
import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.junit.After;
import org.junit.Test;

/**
 * Forms and sections.
 */
public class SimpleFormTest {

  /**
   * One default factory is shared by every form and section built in this class.
   */
  private final IWidgetFactory factory = new DefaultWidgetFactory();
  private Shell shell;

  @After
  public void dispose() {
    shell.dispose();
  }

  private Shell newShell() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    shell.setSize(500, 400);
    return shell;
  }

  @Test
  public void simpleFormHoldsSectionsWithTitlesAndButtons() {
    SimpleForm form = new SimpleForm(factory, 1, "Customer");
    // The form is placed into the shell first; sections are then added to its client area.
    PaneFactory.establishGridLayoutPaneContainer(newShell(), form);
    SimpleSection section = new SimpleSection(factory, 2, "General", "");
    form.getClientArea().addGridLayoutPaneContainer(section, form.getClientArea().createGridLayoutData());
    section.getClientArea().addTextLabel("Name");

    final List clicked = new ArrayList();
    // The anonymous subclass supplies the body of the section; its two buttons get indexes 0 for
    // Add and 1 for Remove.
    SectionWithButtons buttons = new SectionWithButtons(factory, 1, "Items", "The items", new String[] {"Add", "Remove"}) {
      public void initButtonedSection(IGridLayoutPane glp) {
        glp.addTextLabel("list");
      }
    };
    buttons.addButtonClickedListener(new IButtonClickedListener() {
      public void buttonClicked(ButtonClickedEvent e) {
        // Records the index carried by the event, so a click on Remove adds 1.
        clicked.add(new Integer(e.getIndex()));
      }
    });
    form.getClientArea().addGridLayoutPaneContainer(buttons, form.getClientArea().createGridLayoutData());
    shell.open();
    // Runs pending events so layout and sizes are settled before they are checked.
    UITestSupport.dispatch();

    assertTrue(labels(shell).contains("Customer"));
    assertTrue(labels(shell).contains("General"));
    assertTrue(labels(shell).contains("Name"));
    Label sectionTitle = (Label) find(shell, "General");
    // The description label is taken as the second child of the parent of the title label.
    Label description = (Label) sectionTitle.getParent().getChildren()[1];
    section.setDescription("Details");
    assertTrue(description.getSize().y > 0);
    section.setDescription("");
    // An empty description collapses the label to zero height, while a non-empty one gives it
    // height.
    assertEquals(0, description.getSize().y);
    Button remove = (Button) find(shell, "Remove");
    // Calls the button's listeners directly; no real click happens.
    remove.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
    assertEquals(1, clicked.size());
    assertEquals(new Integer(1), clicked.get(0));
  }

  @Test
  public void sectionFormShowsTableAndTreeSections() {
    // Two rows of two columns; row 1 holds "b" and "2".
    DefaultTableModel tableModel = new DefaultTableModel(new Object[][] {{"a", "1"}, {"b", "2"}},
      new Object[] {"Name", "Value"});
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    root.add(new DefaultMutableTreeNode("leaf"));
    final TableSection tableSection = new TableSection(tableModel, factory, "Table", "", new String[] {"Add"});
    final TreeSection treeSection = new TreeSection(new DefaultTreeModel(root), factory, "Tree", "", new String[0]);
    // The extra arguments null and true make this table single-selection, while the other table
    // section is multi-selection, as asserted below.
    final TableSection singleSection = new TableSection(tableModel, factory, "Single", "", new String[0], null, true);
    // The sections are added from the init hook, not from the test body.
    SectionForm form = new SectionForm(factory, 2, "Overview") {
      public void initSectionForm(IGridLayoutPane glp) {
        addSection(tableSection);
        addSection(treeSection);
        addSection(singleSection);
      }
    };
    PaneFactory.establishGridLayoutPaneContainer(newShell(), form);
    shell.open();
    UITestSupport.dispatch();

    Table table = tableSection.getTableViewer().getTable();
    assertEquals(2, table.getItemCount());
    assertEquals("b", table.getItem(1).getText(0));
    assertEquals("2", table.getItem(1).getText(1));
    assertEquals("Value", table.getColumn(1).getText());
    assertTrue((table.getStyle() & SWT.MULTI) != 0);
    assertTrue((singleSection.getTableViewer().getTable().getStyle() & SWT.SINGLE) != 0);
    Tree tree = treeSection.getTreeViewer().getTree();
    assertTrue(tree.getItemCount() > 0);
    assertTrue(tree.isVisible());
    // Positive heights show that the layout gave both the table and the tree room in the shell.
    assertTrue(table.getBounds().height > 0 && tree.getBounds().height > 0);
  }

  /**
   * Collects the texts of all labels depth-first in creation order; Button texts are not included.
   */
  private static List labels(Composite pParent) {
    List ret = new ArrayList();
    Control[] children = pParent.getChildren();
    for (int i = 0; i < children.length; i++) {
      if (children[i] instanceof Label) {
        ret.add(((Label) children[i]).getText());
      } else if (children[i] instanceof Composite) {
        ret.addAll(labels((Composite) children[i]));
      }
    }
    return ret;
  }

  /**
   * Returns the first Label or Button whose text matches exactly, depth-first in creation order,
   * or null when none does.
   */
  private static Control find(Composite pParent, String pText) {
    Control[] children = pParent.getChildren();
    for (int i = 0; i < children.length; i++) {
      if (children[i] instanceof Label && pText.equals(((Label) children[i]).getText())
        || children[i] instanceof Button && pText.equals(((Button) children[i]).getText())) {
        return children[i];
      }
      if (children[i] instanceof Composite) {
        Control found = find((Composite) children[i], pText);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
