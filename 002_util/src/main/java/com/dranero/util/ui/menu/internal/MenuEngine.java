/*
 * Builds SWT popup menus from a menu model tree and shows them on a control. Each call to show
 * creates a fresh Menu and fills it through construct, which sends plain menus to constructMenu
 * and radio groups to constructRadioMenu. constructMenu recurses: nested menus are built into the
 * same SWT menu, and submenu labels get their own cascade menus. Each label becomes a PUSH, CHECK,
 * CASCADE or RADIO MenuItem whose text, image and enabled state are read from the label and
 * context when it is built, and whose behaviour comes from listeners made by MenuListenerFactory.
 * Optional description indicators are passed down the recursion, except into radio groups. The
 * only shared state is the static hide listener that disposes each popup.
 */
package com.dranero.util.ui.menu.internal;

import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IDescriptionIndicator;
import com.dranero.util.ui.menu.IAbstractMenu;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IMenu;
import com.dranero.util.ui.menu.IMenuComponent;
import com.dranero.util.ui.menu.IMenuItem;
import com.dranero.util.ui.menu.IMenuLabel;
import com.dranero.util.ui.menu.IMenuSeparator;
import com.dranero.util.ui.menu.IRadioMenu;
import com.dranero.util.ui.menu.IRadioMenuLabel;
import com.dranero.util.ui.menu.ISubMenuLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

public class MenuEngine {

    /** Releases a shown popup menu once it is hidden, after its chosen item has run. */
    private static final Listener DISPOSE_WHEN_HIDDEN = new Listener() {
        public void handleEvent(final Event event) {
            // Disposal is queued with asyncExec instead of being done inside the Hide event, so
            // the menu and its items still exist while the UI thread handles the events that
            // follow, such as the chosen item's selection.
            event.display.asyncExec(new Runnable() {
                public void run() {
                    event.widget.dispose();
                }
            });
        }
    };
        
    /** Shows the provided menu as a popup menu of the given control
     * @param menuModel menu to be shown
     * @param control the control the popup menu belongs to
     * @param context the context which is present at the shown menu
     */
    public static void show(IAbstractMenu menuModel, Control control, IContext context) {
        // A new Menu is built on every call, and the Hide listener added below disposes it, so
        // repeated popups do not pile up.
        Menu swtMenu = new Menu(control);
        construct(swtMenu, menuModel, context);
        swtMenu.addListener(SWT.Hide, DISPOSE_WHEN_HIDDEN);
        swtMenu.setVisible(true);
    }
    
    /**
     * Works like the other show, but hands the indicators down so labelled items and submenus
     * report their descriptions when armed or shown; the other variant passes null and registers
     * none.
     */
    public static void show(IAbstractMenu menuModel, Control control, IContext context, IDescriptionIndicator[] descrIndicators) {
        Menu swtMenu = new Menu(control);
        construct(swtMenu, menuModel, context, descrIndicators);
        swtMenu.addListener(SWT.Hide, DISPOSE_WHEN_HIDDEN);
        swtMenu.setVisible(true);
    }

    private static void constructMenu(Menu swtMenu, IMenu iMenu, IContext context){
        // Passing null makes registerDescriptorIndicators skip every item in this subtree.
        constructMenu(swtMenu, iMenu, context, null);
    }
    
    private static void constructMenu(Menu swtMenu, IMenu iMenu, IContext context, IDescriptionIndicator[] descrIndicators) {
        IMenuComponent[] menuComponents = iMenu.getMenuComponents();

        for (int i = 0; i < menuComponents.length; i++) {
            IMenuComponent currComp = menuComponents[i];
            
            // Only IMenuItem components are checked for visibility. An invisible one is skipped
            // before any separator or widget is made for it, yet it still counts as the previous
            // component in the separator test.
            if (currComp instanceof IMenuItem) {
                IMenuItem currItem = (IMenuItem) currComp;
                if (!currItem.isVisible(context))
                    continue;
            
                // add Seperator
                if ((i > 0) && iMenu.isMenuComponentsSeparated() 
                        && !(menuComponents[i -1] instanceof IMenuSeparator) 
                        && i < menuComponents.length-1) {
                    // A leading separator is requested only when the menu is separated, the
                    // component is neither first nor last, and the previous component is not a
                    // separator; addMenuSeparator may still drop it.
                    addMenuSeparator(swtMenu);
                }

                // construct submenu/menuitem
                if (currComp instanceof IMenu) {
                    // A nested IMenu is built straight into this SWT menu rather than as a
                    // cascade, and is followed by a separator unless it is the last component.
                    construct(swtMenu, (IMenu) currComp, context, descrIndicators);   
                    if (i < (menuComponents.length - 1)) addMenuSeparator(swtMenu);
                } else if (currComp instanceof IRadioMenu) {
                    // Radio groups go through the three-argument construct, so their items get no
                    // description indicators even when some were given.
                    construct(swtMenu, (IRadioMenu) currComp, context);   
                } else if (currComp instanceof IMenuLabel) {
                    MenuItem newMenuItem = null;
                    IMenuLabel menuLabel = (IMenuLabel) currComp;
                
                    if (menuLabel instanceof ISubMenuLabel) {
                        ISubMenuLabel subMenuLabel = (ISubMenuLabel) menuLabel;
                        IAbstractMenu subMenu = subMenuLabel.getSubMenu();
                        // The CASCADE item owns a new child Menu. Indicators are attached to that
                        // Menu as a menu listener, and then the child is filled recursively with
                        // the same context.
                        newMenuItem = new MenuItem(swtMenu, SWT.CASCADE);
                        Menu newSubMenu = new Menu(newMenuItem);
                        registerDescriptorIndicators(newSubMenu, subMenuLabel, descrIndicators);
                        newMenuItem.setMenu(newSubMenu);
                        construct(newSubMenu, subMenu, context, descrIndicators);   
                    } else if (menuLabel instanceof ICheckMenuLabel) {
                        ICheckMenuLabel checkMenuLabel = (ICheckMenuLabel) menuLabel;
                        newMenuItem = new MenuItem(swtMenu, SWT.CHECK);
                        // The check state is read from the model at build time; the listener from
                        // MenuListenerFactory handles later toggles.
                        newMenuItem.setSelection(checkMenuLabel.isChecked());
                        newMenuItem.addSelectionListener(MenuListenerFactory.createCheckMenuListener(checkMenuLabel));
                    } else {
                        newMenuItem = new MenuItem(swtMenu, SWT.PUSH);
                    }
                
                    // All three label kinds get their text, image, enabled state and action wiring
                    // here.
                    decorateMenuItem(newMenuItem, menuLabel, context, descrIndicators);
                }
            }else if (currComp instanceof IMenuSeparator) {
                // add a IMenuSeperator, if it is not the first or last item
                if (i < (menuComponents.length - 1)) {
                    // A model separator in the last position is never added; one at the top or
                    // right after another separator is dropped by addMenuSeparator.
                    addMenuSeparator(swtMenu);
                }
            }
        } // for
    }

    private static void construct(Menu swtMenu, IAbstractMenu menuModule, IContext context) {
        // A model that is neither IMenu nor IRadioMenu leaves the SWT menu empty.
        if (menuModule instanceof IMenu) {
            constructMenu(swtMenu, (IMenu)menuModule, context);
        } else if (menuModule instanceof IRadioMenu) {
            constructRadioMenu(swtMenu, (IRadioMenu)menuModule, context);
        }
    }
    
    private static void construct(Menu swtMenu, IAbstractMenu menuModule, IContext context, IDescriptionIndicator[] descrIndicators) {
        if (menuModule instanceof IMenu) {
            constructMenu(swtMenu, (IMenu)menuModule, context, descrIndicators);
        } else if (menuModule instanceof IRadioMenu) {
            constructRadioMenu(swtMenu, (IRadioMenu)menuModule, context);
        }
    }
    
    private static void constructRadioMenu(Menu swtMenu, IRadioMenu iRadioMenu, IContext context) {
        IRadioMenuLabel[] menuComponents = iRadioMenu.getMenuComponents();
        // With selectedIndex 1 and three labels, only the second item starts selected; an index
        // outside 0 to length-1 selects none.
        int selectedIndex = iRadioMenu.getIndexOfSelectedMenuCoponent();
        
        if (menuComponents != null) {
            for (int i = 0; i < menuComponents.length; i++) {
                IRadioMenuLabel radioMenuLabel = menuComponents[i];
                MenuItem newRadioMenuItem = new MenuItem(swtMenu, SWT.RADIO);
                decorateMenuItem(newRadioMenuItem, radioMenuLabel, context);
                // The listener is given the group and this item's position, so a selection can be
                // reported back by index.
                newRadioMenuItem.addSelectionListener(MenuListenerFactory.createRadioListener(iRadioMenu, i));
                
                // if menuEntry was selected before it must reselected.
                if (i == selectedIndex) {
                    newRadioMenuItem.setSelection(true);
                }   
            }
        }
    } 
    
    private static void addMenuSeparator(Menu swtMenu) {
        // no separator at the top of the menu or directly after another separator
        if (swtMenu.getItemCount() > 0
                && SWT.SEPARATOR != ((Widget)swtMenu.getItem(swtMenu.getItemCount() - 1)).getStyle())
            new MenuItem(swtMenu, SWT.SEPARATOR);
    }
    
    private static void decorateMenuItem(MenuItem menuItem, IMenuLabel menuLabel, IContext context, IDescriptionIndicator[] MenuItemDescriptionIndicators) {
        menuItem.setText(menuLabel.getText());
        menuItem.setImage(menuLabel.getImage());
        // Enabled state, like text and image, is evaluated once with the given context when the
        // item is built, not each time the menu opens.
        menuItem.setEnabled(menuLabel.isEnabled(context));
        // register a selection Listener
        if (menuLabel.getAction() != null) {
            // Labels without an action get neither an action listener nor description indicators.
            registerSelectionListener(menuItem, menuLabel, context);
            registerDescriptorIndicators(menuItem, menuLabel, MenuItemDescriptionIndicators);
        }
    }

    private static void registerSelectionListener(MenuItem menuItem, IMenuLabel menuLabel, IContext context) {
        SelectionListener adapter = MenuListenerFactory.createStandardListener(menuLabel.getAction(), context);
        menuItem.addSelectionListener(adapter);
    }
    
    private static void registerDescriptorIndicators(Widget swtMenuItem, IMenuLabel label, IDescriptionIndicator[] descrIndicators) {
        if(descrIndicators != null) {
            // One listener is built from the label's description and shared by all the given
            // indicators.
            DescriptorIndicationListener listener = MenuListenerFactory.createDescriptorIndicationListener(label.getDescription(), descrIndicators); 
            // Menus report through menu show and hide events and items through arm events, which
            // is why the parameter is typed as Widget.
            if(swtMenuItem instanceof Menu)
                ((Menu) swtMenuItem).addMenuListener(listener);
            if(swtMenuItem instanceof MenuItem)
                ((MenuItem) swtMenuItem).addArmListener(listener);
        }
    }
    
    private static void decorateMenuItem(MenuItem menuItem, IMenuLabel menuLabel, IContext context) {
        // Used for radio items, which therefore never register description indicators.
        decorateMenuItem(menuItem, menuLabel, context, null);
    }
}
