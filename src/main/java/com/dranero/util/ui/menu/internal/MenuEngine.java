/*
 * Builds SWT menu widgets from framework menu descriptions and can pop them up over a control.
 * show creates a fresh Menu, construct dispatches on IMenu or IRadioMenu, and constructMenu walks
 * the components recursively. Nested IMenu parts are flattened into the same SWT menu, sub-menu
 * labels become cascade items with their own menu, and labels are decorated with text, image,
 * enabled state and MenuListenerFactory listeners. Description indicators travel only through the
 * four-argument overloads; the three-argument ones pass null, which turns indicator listeners off,
 * and radio menus never get indicators.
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

/**
 * The MenuEngine provides methods to decorate an
 * {@link org.eclipse.swt.widgets.Menu}with {@link com.dranero.util.ui.menu.IMenu}...
 * Components. It also provides methods to {@link #show(IAbstractMenu, Control, IContext)} a
 * <code>Menu</code> instance at a specified <code>Control</code>.
 */
public class MenuEngine {

    /** Releases a shown popup menu once it is hidden, after its chosen item has run. */
    private static final Listener DISPOSE_WHEN_HIDDEN = new Listener() {
        // Disposing the menu also disposes its items, so the call is deferred with asyncExec until
        // current event handling ends, instead of disposing inside the menu's own Hide
        // notification.
        public void handleEvent(final Event event) {
            event.display.asyncExec(new Runnable() {
                public void run() {
                    event.widget.dispose();
                }
            });
        }
    };

    /**
     * Displays the <code>IAbstractMenu</code> <code>menu</code> attached to
     * <code>parent</code> <code>Control</code> instance with respect to the
     * <code>IContext</code> <code>context</code> the menu will get populated
     * for.
     * 
     * @param menu
     *            The <code>IAbstractMenu</code> to display.
     * @param parent
     *            a <code>Control</code> instance
     * @param context
     *            A <code>IContext</code>
     */
    public static void show(IAbstractMenu menu, Control parent, IContext context) {
        // The menu is fully populated before it becomes visible, and the Hide listener disposes
        // it, so every call builds a new Menu from the current state of the context.
        Menu swtMenu = new Menu(parent);
        construct(swtMenu, menu, context);
        swtMenu.addListener(SWT.Hide, DISPOSE_WHEN_HIDDEN);
        swtMenu.setVisible(true);
    }

    /**
     * Displays the <code>IAbstractMenu</code> <code>menu</code> attached to
     * <code>parent</code> <code>Control</code> instance with respect to the
     * <code>IContext</code> <code>context</code> the menu will get populated
     * for.
     * 
     * @param menu
     *            The <code>IAbstractMenu</code> to display.
     * @param parent
     *            a <code>Control</code> instance
     * @param context
     *            A <code>IContext</code>
     * @param indicators
     *            A array of <code>IDescriptionIndicator</code>
     * 
     * @see com.dranero.util.ui.menu.internal.MenuEngine#show(IAbstractMenu, Control, IContext)
     */
    public static void show(IAbstractMenu menu, Control parent, IContext context,
            IDescriptionIndicator[] indicators) {
        // Same as the three-argument show, but the indicators are passed down through every IMenu
        // level and sub-menu; radio menus are still built without them.
        Menu swtMenu = new Menu(parent);
        construct(swtMenu, menu, context, indicators);
        swtMenu.addListener(SWT.Hide, DISPOSE_WHEN_HIDDEN);
        swtMenu.setVisible(true);
    }

    private static void constructMenu(Menu swtMenu, IMenu fwMenu, IContext context) {
        constructMenu(swtMenu, fwMenu, context, null);
    }

    private static void constructMenu(Menu swtMenu, IMenu fwMenu, IContext context,
            IDescriptionIndicator[] descriptionIndicators) {
        // Unlike constructRadioMenu, there is no null check here, so getMenuComponents must return
        // an array.
        IMenuComponent[] components = fwMenu.getMenuComponents();
        for (int i = 0; i < components.length; i++) {
            IMenuComponent iMenuComponent = components[i];
            if (iMenuComponent instanceof IMenuItem) {
                IMenuItem menuItem = (IMenuItem) iMenuComponent;
                // if visible
                if (menuItem.isVisible(context)) {
                    /* if theres a separator needed add it now */
                    if (i > 0 && fwMenu.isMenuComponentsSeparated()) {
                        // A separated menu puts a separator before each visible item that does not
                        // follow a separator component. addMenuSeparator also skips it when
                        // nothing has been added yet, so an invisible first component does not
                        // cause a leading separator.
                        if (!(components[i - 1] instanceof IMenuSeparator)) {
                            addMenuSeparator(swtMenu);
                        }
                    }
                    // A nested IMenu is inlined into the same SWT menu rather than a cascade, and
                    // it is closed with a separator unless it is the last component.
                    if (iMenuComponent instanceof com.dranero.util.ui.menu.IMenu) {
                        IMenu menuPart = (IMenu) iMenuComponent;
                        construct(swtMenu, menuPart, context, descriptionIndicators);
                        // add Menu Separator
                        if (i < components.length - 1) {
                            addMenuSeparator(swtMenu);
                        }
                    }
                    else if (iMenuComponent instanceof com.dranero.util.ui.menu.IRadioMenu) {
                        // A radio group is inlined without a trailing separator and without
                        // description indicators.
                        IRadioMenu radioMenuPart = (IRadioMenu) iMenuComponent;
                        construct(swtMenu, radioMenuPart, context);
                    }
                    else if (iMenuComponent instanceof IMenuLabel) {
                        IMenuLabel menuLabel = (IMenuLabel) iMenuComponent;
                        MenuItem swtMenuItem;
                        if (menuLabel instanceof ISubMenuLabel) {
                            ISubMenuLabel subMenuLabel = (ISubMenuLabel) menuLabel;
                            IAbstractMenu subMenu = subMenuLabel.getSubMenu();
                            // The sub-menu is built eagerly and recursively. Its Menu gets the
                            // label's description through a menu listener, and the cascade item
                            // itself is then decorated like any other label.
                            swtMenuItem = new MenuItem(swtMenu, SWT.CASCADE);
                            Menu swtSubMenu = new Menu(swtMenuItem);
                            registerDescriptorIndicators(swtSubMenu, subMenuLabel,
                                    descriptionIndicators);
                            swtMenuItem.setMenu(swtSubMenu);
                            construct(swtSubMenu, subMenu, context, descriptionIndicators);
                        }
                        else if (menuLabel instanceof ICheckMenuLabel) {
                            ICheckMenuLabel checkMenuLabel = (ICheckMenuLabel) menuLabel;
                            // The check state is read once, at build time; the factory listener
                            // handles later toggles.
                            swtMenuItem = new MenuItem(swtMenu, SWT.CHECK);
                            swtMenuItem.setSelection(checkMenuLabel.isChecked());
                            swtMenuItem.addSelectionListener(MenuListenerFactory
                                    .createCheckMenuListener(checkMenuLabel));
                        }
                        else {
                            swtMenuItem = new MenuItem(swtMenu, SWT.PUSH);
                        }
                        // Every label kind ends up here, so text, image and enabled state are set
                        // the same way for push, check and cascade items.
                        decorateMenuItem(swtMenuItem, menuLabel, context, descriptionIndicators);
                    }
                }
            }
            else if (iMenuComponent instanceof IMenuSeparator) {
                // Separator components have no visibility check. Example: components [label,
                // separator, label] give item, separator, item, while a separator in the last
                // position is dropped.
                if (i < (components.length - 1)) {
                    addMenuSeparator(swtMenu);
                }
            }
        }
    }

    /**
     * Any IAbstractMenu that is neither IMenu nor IRadioMenu adds nothing to the SWT menu.
     */
    private static void construct(Menu swtMenu, IAbstractMenu fwMenu, IContext context) {
        if (fwMenu instanceof IMenu) {
            constructMenu(swtMenu, (IMenu) fwMenu, context);
        }
        else if (fwMenu instanceof IRadioMenu) {
            constructRadioMenu(swtMenu, (IRadioMenu) fwMenu, context);
        }
    }

    private static void construct(Menu swtMenu, IAbstractMenu fwMenu, IContext context,
            IDescriptionIndicator[] descriptionIndicators) {
        if (fwMenu instanceof IMenu) {
            constructMenu(swtMenu, (IMenu) fwMenu, context, descriptionIndicators);
        }
        else if (fwMenu instanceof IRadioMenu) {
            constructRadioMenu(swtMenu, (IRadioMenu) fwMenu, context);
        }
    }

    private static void constructRadioMenu(Menu swtMenu, IRadioMenu fwMenu, IContext context) {
        IRadioMenuLabel[] components = fwMenu.getMenuComponents();
        // The selection is matched by index below, so a value outside 0 to length minus 1 leaves
        // no item preselected.
        int indexOfSelectedComponent = fwMenu.getIndexOfSelectedMenuCoponent();
        // A null array gives an empty group instead of an exception.
        if (components != null) {
            for (int index = 0; index < components.length; index++) {
                IRadioMenuLabel iRadioMenuLabel = components[index];
                // Each label becomes a RADIO item whose listener knows its group and position.
                // Example: with three labels and a selected index of 2, only the third item starts
                // selected.
                MenuItem swtMenuItem = new MenuItem(swtMenu, SWT.RADIO);
                decorateMenuItem(swtMenuItem, iRadioMenuLabel, context);
                swtMenuItem.addSelectionListener(MenuListenerFactory.createRadioListener(fwMenu,
                        index));
                if (index == indexOfSelectedComponent) {
                    swtMenuItem.setSelection(true);
                }
            }
        }
    }

    /**
     * Adds a separator unless the menu is empty or already ends with one.
     */
    private static void addMenuSeparator(Menu swtMenu) {
        // Callers may request separators freely, because this check keeps them from leading the
        // menu or appearing twice in a row.
        int itemCount = swtMenu.getItemCount();
        if (itemCount == 0) {
            return;
        }
        MenuItem lastItem = swtMenu.getItem(itemCount - 1);
        // Only the last item's style is compared, so a separator is added only when the menu does
        // not already end with one.
        if (SWT.SEPARATOR != ((Widget) lastItem).getStyle()) {
            new MenuItem(swtMenu, SWT.SEPARATOR);
        }
    }

    private static void decorateMenuItem(MenuItem swtMenuItem, IMenuLabel menuLabel,
            IContext context, IDescriptionIndicator[] descriptorIndicators) {
        swtMenuItem.setText(menuLabel.getText());
        swtMenuItem.setImage(menuLabel.getImage());
        swtMenuItem.setEnabled(menuLabel.isEnabled(context));
        // A label without an action gets neither a selection listener nor an indicator on its
        // item; a check label still keeps the check listener added earlier.
        if (menuLabel.getAction() != null) {
            registerSelectionListener(swtMenuItem, menuLabel, context);
            registerDescriptorIndicators(swtMenuItem, menuLabel, descriptorIndicators);
        }
    }

    private static void registerSelectionListener(MenuItem swtMenuItem, IMenuLabel menuLabel,
            IContext context) {
        // Each item gets its own listener, which binds the action to the context the menu was
        // built for.
        SelectionListener selectionListener = MenuListenerFactory.createStandardListener(
                menuLabel.getAction(), context);
        swtMenuItem.addSelectionListener(selectionListener);
    }

    private static void registerDescriptorIndicators(Widget swtWidget, IMenuLabel menuLabel,
            IDescriptionIndicator[] descriptorIndicators) {
        // A null array is how the three-argument paths and radio items avoid registering indicator
        // listeners.
        if (descriptorIndicators != null) {
            DescriptorIndicationListener descriptorIndicationListener = MenuListenerFactory
                    .createDescriptorIndicationListener(menuLabel.getDescription(),
                            descriptorIndicators);
            // One listener object serves both widget kinds: a Menu reports through its menu
            // events, and a MenuItem reports when it is armed, that is, highlighted.
            if (swtWidget instanceof Menu) {
                ((Menu) swtWidget).addMenuListener(descriptorIndicationListener);
            }
            if (swtWidget instanceof MenuItem) {
                ((MenuItem) swtWidget).addArmListener(descriptorIndicationListener);
            }
        }
    }

    private static void decorateMenuItem(MenuItem swtMenuItem, IMenuLabel menuLabel,
            IContext context) {
        // Radio items and the three-argument paths go through this overload, so they never
        // register description indicators.
        decorateMenuItem(swtMenuItem, menuLabel, context, null);
    }
}
