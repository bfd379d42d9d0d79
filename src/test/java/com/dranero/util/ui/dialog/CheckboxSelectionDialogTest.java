/*
 * Tests modal dialogs the way a user would. Before each dialog opens, the test schedules a timer
 * task on the shared display that polls for a shell with the expected title and acts on it, while
 * the test thread blocks in the dialog's open call and runs its event loop. answer must therefore
 * be called before the dialog is opened. Anything that fails inside an answer is stored in the
 * failure field instead of escaping, and the @After method rethrows it once the parent shell is
 * disposed. press and check simulate clicks by setting widget state and then firing Selection
 * events by hand.
 */
package com.dranero.util.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.UITestSupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The dialogs, answered the way a user would while they block.
 */
public class CheckboxSelectionDialogTest {

  /**
   * Parent of every dialog in a test; a new one is opened before each test and disposed after it.
   */
  private Shell shell;
  private Throwable failure;

  /** What the user does in the dialog with the given title. */
  private interface Answer {
    /**
     * Runs on the UI thread inside a timer callback while the dialog's event loop is running;
     * anything it throws, assertion errors included, is caught and recorded by answer.
     */
    void answer(Shell dialog);
  }

  @Before
  public void openShell() {
    shell = UITestSupport.shell();
    shell.open();
  }

  @After
  public void dispose() throws Throwable {
    shell.dispose();
    // The failure check comes after disposal, so the shell is freed even when an answer failed.
    checkAnswered();
  }

  /** Waits for the dialog with the given title and answers it; a failed answer closes the dialog. */
  private void answer(final String title, final Answer answer) {
    final Display display = shell.getDisplay();
    // Polling stops ten seconds after answer is called, which is at most about 200 polls at 50 ms
    // each.
    final long giveUp = System.currentTimeMillis() + 10000;
    // The first poll fires 50 ms later on the UI thread, which can only happen once the test
    // thread is running an event loop, normally the dialog's own.
    display.timerExec(50, new Runnable() {
      public void run() {
        Shell[] shells = display.getShells();
        for (int i = 0; i < shells.length; i++) {
          // Disposed shells are skipped and the title must match exactly; if two live shells share
          // the title, the first one in getShells order is answered.
          if (!shells[i].isDisposed() && title.equals(shells[i].getText())) {
            final Shell dialog = shells[i];
            try {
              answer.answer(dialog);
            } catch (Throwable e) {
              // Recorded so the @After method can rethrow it; closing the dialog lets the blocked
              // open call return so the test can finish.
              failure = e;
              dialog.close();
            }
            // A watchdog five seconds after the answer catches answers that never close the
            // dialog; without it the test would stay blocked inside the open call.
            display.timerExec(5000, new Runnable() {
              public void run() {
                if (!dialog.isDisposed()) {
                  failure = new AssertionError("the answer left " + title + " open");
                  dialog.close();
                }
              }
            });
            // Only the first matching dialog is answered, and this poll is not rescheduled.
            return;
          }
        }
        // Not found yet: the same runnable is scheduled again in 50 ms until the deadline passes.
        if (System.currentTimeMillis() < giveUp) {
          display.timerExec(50, this);
        } else {
          // Nothing is closed on giving up; the failure only surfaces when the test thread returns
          // and the @After method runs.
          failure = new AssertionError("no dialog " + title);
        }
      }
    });
  }

  /** Rethrows what went wrong while answering. */
  private void checkAnswered() throws Throwable {
    if (failure != null) {
      throw failure;
    }
  }

  /**
   * Takes the first button, in depth-first creation order, whose text matches exactly. A check box
   * has its selection flipped first, because notifyListeners alone changes no widget state the way
   * a real click does. When nothing matches, the AssertionError raised inside an answer is caught
   * and recorded like any other failure.
   */
  private static void press(Shell dialog, String text) {
    List buttons = UITestSupport.find(dialog, Button.class);
    for (int i = 0; i < buttons.size(); i++) {
      Button button = (Button) buttons.get(i);
      if (text.equals(button.getText())) {
        if ((button.getStyle() & SWT.CHECK) != 0) {
          button.setSelection(!button.getSelection());
        }
        // An empty Event, so listeners see no detail and no item.
        button.notifyListeners(SWT.Selection, new Event());
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }

  /**
   * Copies how SWT reports a tree check click: the item is checked first, then a Selection event
   * with detail CHECK and the item is sent to the Tree, so the dialog's check listeners react as
   * they would to a user.
   */
  private static void check(TreeItem item) {
    item.setChecked(true);
    Event event = new Event();
    event.detail = SWT.CHECK;
    event.item = item;
    item.getParent().notifyListeners(SWT.Selection, event);
  }

  @Test
  public void checkboxSelectionReturnsTheCheckedIndexes() {
    answer("Pick", new Answer() {
      public void answer(Shell dialog) {
        press(dialog, "beta");
        press(dialog, "OK");
      }
    });
    // Index 2 is checked at the start and pressing "beta" checks index 1, so the expected result
    // is {1, 2} in ascending order.
    int[] checked = CheckboxSelectionDialog.openDialog(shell, "Pick", "Which?", new String[] {"alpha", "beta",
      "gamma"}, new int[] {2});
    assertArrayEquals(new int[] {1, 2}, checked);
  }

  @Test
  public void logonDialogReturnsUserAndPassword() {
    answer("Logon", new Answer() {
      public void answer(Shell dialog) {
        // The last two Text controls in creation order are taken as user name and password, so any
        // other text fields must come before them.
        List texts = UITestSupport.find(dialog, Text.class);
        ((Text) texts.get(texts.size() - 2)).setText("alice");
        ((Text) texts.get(texts.size() - 1)).setText("secret");
        press(dialog, "OK");
      }
    });
    // The answer overwrites both fields, so the returned values are the typed ones, not the name
    // passed in.
    ILogonInformation logon = LogonDialog.getUserAndPassword(shell, "Logon", "Please log on", "bob");
    assertEquals("alice", logon.getUserName());
    assertEquals("secret", logon.getPassword());
  }

  @Test
  public void objectSelectionStartsAtTheCurrentElement() {
    // A one-element array lets the anonymous Answer hand a value back to the test method, since
    // captured locals must be final.
    final int[] selectedAtStart = new int[1];
    answer("Choose", new Answer() {
      public void answer(Shell dialog) {
        Table table = (Table) UITestSupport.find(dialog, Table.class).get(0);
        // Read before the selection changes, so it records the row the dialog preselected; "two"
        // sits at index 1.
        selectedAtStart[0] = table.getSelectionIndex();
        table.setSelection(2);
        // setSelection fires no event by itself, so the Selection event is sent by hand for the
        // dialog to notice the change.
        table.notifyListeners(SWT.Selection, new Event());
        press(dialog, "OK");
      }
    });
    ObjectSelectionDialog dialog = new ObjectSelectionDialog(shell, "Choose", "Choose one");
    dialog.setLabelProvider(new org.eclipse.jface.viewers.LabelProvider());
    dialog.setInitialSelections(new Object[] {"two"});
    Object[] result = dialog.openDialog(new Object[] {"one", "two", "three"});
    // Checked only after openDialog returns, because the answer runs during that call.
    assertEquals(1, selectedAtStart[0]);
    assertArrayEquals(new Object[] {"three"}, result);
  }

  /**
   * Adapts DefaultMutableTreeNode to a JFace content provider; getElements returns the input's
   * children, so the root node itself is never shown.
   */
  private static ITreeContentProvider treeProvider() {
    return new ITreeContentProvider() {
      public Object[] getChildren(Object parent) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent;
        Object[] children = new Object[node.getChildCount()];
        for (int i = 0; i < children.length; i++) {
          children[i] = node.getChildAt(i);
        }
        return children;
      }

      public Object getParent(Object element) {
        return ((DefaultMutableTreeNode) element).getParent();
      }

      public boolean hasChildren(Object element) {
        return ((DefaultMutableTreeNode) element).getChildCount() > 0;
      }

      public Object[] getElements(Object input) {
        return getChildren(input);
      }

      public void dispose() {
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      }
    };
  }

  /**
   * root holds "parent" (with leaf1 and leaf2) and "single", so the tree shows two top-level
   * items.
   */
  private static DefaultMutableTreeNode tree() {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    DefaultMutableTreeNode parent = new DefaultMutableTreeNode("parent");
    parent.add(new DefaultMutableTreeNode("leaf1"));
    parent.add(new DefaultMutableTreeNode("leaf2"));
    root.add(parent);
    root.add(new DefaultMutableTreeNode("single"));
    return root;
  }

  @Test
  public void checkingAParentChecksItsChildrenAndTheLeafFilterReturnsLeaves() {
    answer("Tree", new Answer() {
      public void answer(Shell dialog) {
        Tree tree = (Tree) UITestSupport.find(dialog, Tree.class).get(0);
        TreeItem parent = tree.getItem(0);
        check(parent);
        // An assertion failing here is caught by answer, recorded and the dialog closed.
        assertTrue(parent.getItem(0).getChecked() && parent.getItem(1).getChecked());
        assertFalse(tree.getItem(1).getChecked());
        press(dialog, "OK");
      }
    });
    StructuredObjectSelectionDialog dialog = new StructuredObjectSelectionDialog(shell, "Tree", "Select");
    dialog.setTreeInput(tree());
    // Expanding two levels makes the children of "parent" available as TreeItems for the answer to
    // inspect.
    dialog.setExpandTreeLevel(2);
    Object[] result = dialog.openDialog(treeProvider(), true, StructuredObjectSelectionDialog.TREELOGIC_TYPE1);
    List names = new ArrayList();
    for (int i = 0; i < result.length; i++) {
      names.add(result[i].toString());
    }
    assertEquals(2, names.size());
    // The checked "parent" itself is not in the result, only its two leaves.
    assertTrue(names.contains("leaf1") && names.contains("leaf2"));
  }

  @Test
  public void setDefaultsReturnsTheDefaultsAndCancelNothing() {
    answer("Features", new Answer() {
      public void answer(Shell dialog) {
        // Item 1 is "single"; the check is then undone by Set Defaults.
        check(((Tree) UITestSupport.find(dialog, Tree.class).get(0)).getItem(1));
        press(dialog, "Set Defaults");
      }
    });
    StructuredObjSelectionDialogWithAdditionalFeatures dialog = new StructuredObjSelectionDialogWithAdditionalFeatures(
      shell, "Features", "Select", true, true, "Show references");
    dialog.setTreeInput(tree());
    Object[] result = dialog.openDialog(treeProvider(), false, StructuredObjectSelectionDialog.TREELOGIC_TYPE1);
    // After Set Defaults the dialog returns an empty array, not null.
    assertEquals(0, result.length);

    answer("Features", new Answer() {
      public void answer(Shell dialog) {
        press(dialog, "Cancel");
      }
    });
    // A second dialog with other flags and no extra label; Cancel makes openDialog return null
    // rather than an empty array.
    dialog = new StructuredObjSelectionDialogWithAdditionalFeatures(shell, "Features", "Select", true, false, null);
    dialog.setTreeInput(tree());
    assertNull(dialog.openDialog(treeProvider(), false, StructuredObjectSelectionDialog.TREELOGIC_TYPE1));
  }

  @Test
  public void userDialogReturnsTheInput() {
    answer("Name", new Answer() {
      public void answer(Shell dialog) {
        ((Text) UITestSupport.find(dialog, Text.class).get(0)).setText("Ada");
        press(dialog, "OK");
      }
    });
    // The answer replaces the initial text, so the typed value is returned.
    assertEquals("Ada", UserDialog.openInputDialog(shell, "Name", "Your name?", "nobody"));
    answer("Sure?", new Answer() {
      public void answer(Shell dialog) {
        press(dialog, "Cancel");
      }
    });
    // Cancel on the confirm dialog gives false.
    assertFalse(UserDialog.openConfirm(shell, "Sure?", "Really?"));
  }
}
