/*
 * Builds a static menu model with a plain action, a checkable action, a submenu and a radio part,
 * attaches it as the context menu of a push button, and checks both the SWT items it produces and
 * the callbacks that selecting them triggers. Every RecordingAction callback appends a string to
 * processed, and the asserts inspect that list. The context provider supplies "file.txt" as the
 * only context object handed to plain actions.
 */
package com.dranero.util.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.Context;
import com.dranero.util.ui.IAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IContextProvider;
import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.menu.context.ContextMenu;
import com.dranero.util.ui.menu.context.StaticContextMenu;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

/**
 * A static menu model shown as the context menu of a control.
 */
public class StaticContextMenuTest {

  private Shell shell;
  /**
   * Per-test log of callback calls, filled by RecordingAction in call order.
   */
  private final List processed = new ArrayList();

  @After
  public void dispose() {
    shell.dispose();
  }

  private class RecordingAction implements ICheckAction, IRadioAction {
    private final String name;

    RecordingAction(String name) {
      this.name = name;
    }

    public void process(IContext context) {
      // Only the first context object is used, so with the provider below "open:" becomes
      // "open:file.txt".
      processed.add(name + context.getContextObjects()[0]);
    }

    public void checked() {
      processed.add(name + " checked");
    }

    public void unchecked() {
      processed.add(name + " unchecked");
    }

    public void radioChanged(int index) {
      processed.add(name + " " + index);
    }
  }

  @Test
  public void rightClickShowsTheModelAndSelectionRunsTheActions() {
    com.dranero.util.ui.menu.internal.stat.Menu model = new com.dranero.util.ui.menu.internal.stat.Menu();
    model.addMenuAction("Open", new RecordingAction("open:"));
    model.addCheckableMenuAction("Wrap", true, new RecordingAction("wrap"));
    model.addSubMenu("More").addMenuAction("Inner", new RecordingAction("inner:"));
    // The radio part reports the selected index through radioChanged on its action; the first
    // entry added starts out selected, as the check on "Small" asserts.
    IRadioMenu radio = model.addRadioMenuPart(new RecordingAction("size"));
    radio.addRadioMenuActions(new String[] {"Small", "Large"});

    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    Button control = new Button(shell, SWT.PUSH);
    ContextMenu.setContextMenuToControl(control, new StaticContextMenu(model), new IContextProvider() {
      public IContext getContext() {
        return new Context() {
          public Object[] getContextObjects() {
            return new Object[] {"file.txt"};
          }
        };
      }
    });
    shell.open();

    final Menu[] shown = new Menu[1];
    Listener showFilter = new Listener() {
      public void handleEvent(Event e) {
        shown[0] = (Menu) e.widget;
      }
    };
    shell.getDisplay().addFilter(SWT.Show, showFilter);
    Event rightClick = new Event();
    rightClick.button = 3;
    control.notifyListeners(SWT.MouseDown, rightClick);
    UITestSupport.dispatch();
    shell.getDisplay().removeFilter(SWT.Show, showFilter);

    Menu menu = shown[0];
    assertNotNull(menu);
    MenuItem[] items = menu.getItems();
    // Empty strings stand for separators, one between each of the four parts the model was built
    // from; the submenu "More" counts as a single item.
    String[] expected = {"Open", "", "Wrap", "", "More", "", "Small", "Large"};
    assertEquals(expected.length, items.length);
    for (int i = 0; i < expected.length; i++) {
      assertEquals(expected[i], items[i].getText());
      // Ties each empty text to the SEPARATOR style, so a real item with an empty label would fail
      // here.
      assertEquals(expected[i].length() == 0, (items[i].getStyle() & SWT.SEPARATOR) != 0);
    }
    assertTrue(items[2].getSelection());
    assertEquals("Inner", items[4].getMenu().getItem(0).getText());
    assertTrue(items[6].getSelection());

    items[0].notifyListeners(SWT.Selection, new Event());
    // SWT toggles a check item before it sends Selection, so the test clears it first; the action
    // then sees it unchecked and logs "wrap unchecked".
    items[2].setSelection(false);
    items[2].notifyListeners(SWT.Selection, new Event());
    // a click on "Large": SWT de-selects "Small" and selects "Large", telling both
    items[6].setSelection(false);
    items[6].notifyListeners(SWT.Selection, new Event());
    items[7].setSelection(true);
    items[7].notifyListeners(SWT.Selection, new Event());

    assertTrue(processed.toString(), processed.contains("open:file.txt"));
    assertTrue(processed.toString(), processed.contains("wrap unchecked"));
    assertEquals(processed.toString(), "size 1", processed.get(processed.size() - 1));
    // The de-selection of "Small" must not report index 0; only the newly selected entry is passed
    // on.
    assertTrue(processed.toString(), !processed.contains("size 0"));
    assertTrue(!items[6].getSelection() && items[7].getSelection());
    assertEquals(1, radio.getIndexOfSelectedMenuCoponent());

    // once hidden, the popup menu is released
    menu.setVisible(false);
    UITestSupport.dispatch();
    assertTrue(menu.isDisposed());
  }
}
