/*
 * Checks that an action provider registered with the shared ActionProviderManager shows up in the
 * dynamic context menu of a JFace table viewer, and that choosing its entries runs the matching
 * actions. The class setup registers one provider once for all tests, and its actions append to
 * the static list ran, which the test clears and compares after each menu choice. A right click is
 * simulated with SWT events, the popup is caught by a display filter, and menu items are picked by
 * their text.
 */
package com.dranero.util.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dranero.util.action.path.DefaultPathProvider;
import com.dranero.util.example.PluginHost;
import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.menu.context.ContextMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The actions of a registered provider in the dynamic context menu of a viewer.
 */
public class ActionProviderManagerTest {

  /**
   * Record of what the provider's actions did, in run order; it is static because the anonymous
   * actions are created in a static method, so a test must clear it before relying on its
   * contents.
   */
  private static final List ran = new ArrayList();

  private static ICategory upper;
  private static ICategory join;

  private Shell shell;

  @BeforeClass
  public static void registerProvider() throws Exception {
    UITestSupport.display();
    PluginHost.activate();
    upper = Category.createDisplayableCategory(Category.EDIT, "Upper", "Upper", "Upper case", null);
    join = Category.createDisplayableCategory(Category.EDIT, "Join", "Join", "Join them", null);
    // Offers one single action for String elements only; any other element type gets an empty
    // array, so no Upper entry appears for it.
    ActionProviderManager.getInstance().addActionProvider(new ObjectActionProvider() {
      public ISingleAction[] getSingleActions(Object element, Object[] parents) {
        if (!(element instanceof String)) {
          return new ISingleAction[0];
        }
        return new ISingleAction[] {new ISingleAction() {
          public ICategory getCategory() {
            return upper;
          }
          public boolean isEnabled(Object actionObject) {
            return true;
          }
          public boolean isAvailable(Object actionObject) {
            return true;
          }
          public void run(Object actionObject) {
            ran.add(((String) actionObject).toUpperCase());
          }
        }};
      }

      public IMultiAction[] getMultiActions(Object[] oArray) {
        return new IMultiAction[] {new IMultiAction() {
          public ICategory getCategory() {
            return join;
          }
          public boolean isEnabled(Object[] actionObjects) {
            return true;
          }
          public boolean isAvailable(Object[] actionObjects) {
            // Join is offered only for a selection of two or more objects, which is why selecting
            // "a" alone yields just the Upper entry.
            return actionObjects.length > 1;
          }
          public void run(Object[] actionObjects) {
            ran.add(Arrays.asList(actionObjects).toString());
          }
        }};
      }
    });
  }

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * Returns the menu that SWT shows after a right mouse button press on the viewer's control; the
   * Show filter catches whichever menu becomes visible during dispatch, and the assertion fails
   * the test if none did.
   */
  private static Menu rightClick(TableViewer pViewer) {
    final Menu[] shown = new Menu[1];
    Listener showFilter = new Listener() {
      public void handleEvent(Event e) {
        shown[0] = (Menu) e.widget;
      }
    };
    pViewer.getControl().getDisplay().addFilter(SWT.Show, showFilter);
    Event event = new Event();
    // Button 3 is the right mouse button, the one the context menu support reacts to.
    event.button = 3;
    pViewer.getControl().notifyListeners(SWT.MouseDown, event);
    UITestSupport.dispatch();
    // The filter is removed right after dispatch so that later Show events from other menus cannot
    // overwrite the captured menu.
    pViewer.getControl().getDisplay().removeFilter(SWT.Show, showFilter);
    assertNotNull(shown[0]);
    return shown[0];
  }

  private static List texts(Menu pMenu) {
    List ret = new ArrayList();
    MenuItem[] items = pMenu.getItems();
    for (int i = 0; i < items.length; i++) {
      ret.add(items[i].getText());
    }
    // Sorting makes the comparison independent of the order in which the menu builds its items, so
    // the expected list can be written as Join before Upper.
    Collections.sort(ret);
    return ret;
  }

  /**
   * Fires Selection on every item with the given text; a text that matches nothing is silently
   * ignored.
   */
  private static void choose(Menu pMenu, String pText) {
    MenuItem[] items = pMenu.getItems();
    for (int i = 0; i < items.length; i++) {
      if (items[i].getText().equals(pText)) {
        items[i].notifyListeners(SWT.Selection, new Event());
      }
    }
  }

  @Test
  public void theDynamicMenuOffersAndRunsTheProvidersActions() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    TableViewer viewer = new TableViewer(shell);
    viewer.setContentProvider(new ArrayContentProvider());
    viewer.setInput(new String[] {"a", "b"});
    ContextMenu.setDefaultDynamicContextMenuToStructuredViewer(viewer);
    shell.open();

    viewer.setSelection(new StructuredSelection("a"));
    Menu menu = rightClick(viewer);
    assertEquals(Arrays.asList(new String[] {"Upper"}), texts(menu));
    choose(menu, "Upper");
    assertEquals(Arrays.asList(new String[] {"A"}), ran);

    ran.clear();
    viewer.setSelection(new StructuredSelection(new Object[] {"a", "b"}));
    menu = rightClick(viewer);
    assertEquals(Arrays.asList(new String[] {"Join", "Upper"}), texts(menu));
    choose(menu, "Join");
    choose(menu, "Upper");
    // Join runs once with the whole selection and gives "[a, b]", while choosing Upper with two
    // strings runs the single action for each element and gives "A" then "B".
    assertEquals(Arrays.asList(new String[] {"[a, b]", "A", "B"}), ran);

    // a predefined category's path element keeps its place in Eclipse's order
    assertEquals(5, new DefaultPathProvider().getPath(Category.COPY, null).getLeafElement().getOrder());
  }
}
