package com.dranero.util.ui.menu.internal;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IDescriptionIndicator;
import com.dranero.util.ui.menu.ICheckAction;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IRadioAction;
import com.dranero.util.ui.menu.IRadioMenu;

import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.MenuItem;

/**
 * The MenuListenerFactory constructs specific <code>SelectionListener</code> instances to the needs of
 * the MenuEngine.
 */
public class MenuListenerFactory {

    /**
     * Constructs a standard (=fired by a normal Menu item) <code>SelectionListener</code>
     * 
     * @param action The <code>IAction</code> the Listener executes one <code>widgetSelected(...)</code> method called by SWT.
     * @param context The <code>IContext</code> object the action gets processed for.
     * @return A <code>SelectionListener</code> fired by a normal Menu item.
     */
    public static SelectionListener createStandardListener(IAction action, IContext context) {
        // Each call builds a new listener that holds this action and context, so every selection
        // calls process() with the same context object given here.
        return new ProcessAdapter(action, context);
    }

    /**
     * Constructs a <code>RadioMenuListener</code> instance which listens at Menu items
     * contained in a <code>RadioMenu</code>.
     * 
     * @param radioMenu A <code>RadioMenu</code> instance to operate at.
     * @param index The position in the Menu is represented by this menu item.
     * @return A <code>SelectionListener</code> fired by Menu Items contained in a <code>RadioMenu</code>.
     */
    public static SelectionListener createRadioListener(IRadioMenu radioMenu, int index) {
        // The index is fixed when the listener is built, so if the items of the radio menu are
        // reordered, the listeners have to be built again.
        return new RadioMenuListener(radioMenu, index);
    }

    /**
     * Constructs a <code>SelectionListener</code> which listens at Menu items
     * contained in a <code>CheckMenuLabel</code>.
     * 
     * @param checkMenuLabel A <code>CheckMenuLabel</code> to operate with and at.
     * @return A <code>SelectionListener</code> to operate at Menu items
     *            contained in a <code>CheckMenuLabel</code>.
     */
    public static SelectionListener createCheckMenuListener(ICheckMenuLabel checkMenuLabel) {
        return new CheckMenuListener(checkMenuLabel);
    }

    /**
     * Constructs a <code>DescriptorIndicationListener</code> which listens
     * a Menu or MenuItem and indicates a given Description to this
     * <code>IDescriptionIndicator</code>s.
     * 
     * @param string A Description String to indicate
     * @param descriptionIndicators A array of <code>IDescriptionIndicator</code> to indicate the Description to.
     * @return A <code>DescriptorIndicationListener</code> which listens.
     */
    public static DescriptorIndicationListener createDescriptorIndicationListener(String string,
            IDescriptionIndicator[] descriptionIndicators) {
        // A null string is allowed and is shown as an empty description. The array is kept as
        // given, not copied.
        return new DescriptorIndicationAdapter(string, descriptionIndicators);
    }

    /**
     * The DescriptorIndicationAdapter holds the <code>IDescriptionIndicator</code>s
     * a Menu or MenuItem indicates its Description to.
     */
    private static class DescriptorIndicationAdapter implements DescriptorIndicationListener {
        /**
         * One instance serves arm events from items and show and hide events from menus, so all of
         * them reach the same indicators.
         */
        private String description;
        private IDescriptionIndicator[] descriptionIndicators;

        /**
         * Constructs a new DescriptorIndicationAdapter instance.
         * 
         * @param description A String which represents the Descripiton to show
         * @param descriptionIndicators A array of <code>IDescriptionIndicator</code>
         */
        public DescriptorIndicationAdapter(String description,
                IDescriptionIndicator[] descriptionIndicators) {
            super();
            setDescription(description);
            setDescriptionIndicators(descriptionIndicators);
        }

        /**
         * {@inheritDoc}
         * 
         * indicates its Description.
         * @see org.eclipse.swt.events.ArmListener#widgetArmed(ArmEvent)
         */
        public void widgetArmed(ArmEvent e) {
            indicateDescription();
        }

        /**
         * {@inheritDoc}
         * 
         * indicates its Description.
         * @see org.eclipse.swt.events.MenuListener#menuShown(MenuEvent)
         */
        public void menuShown(MenuEvent e) {
            indicateDescription();
        }

        /**
         * {@inheritDoc}
         * 
         * indicates an empty Description.
         * @see org.eclipse.swt.events.MenuListener#menuHidden(MenuEvent)
         */
        public void menuHidden(MenuEvent e) {
            // Hiding the menu clears every indicator with the same empty string that a null
            // description produces.
            indicate("");
        }

        /**
         * Indicates the Description. If no Description is set an empty String will be indicated.
         */
        private void indicateDescription() {
            String description = getDescription();
            // Indicators never receive null. A missing description and a hidden menu both show as
            // an empty string.
            if (description == null) {
                description = "";
            }
            indicate(description);
        }

        /**
         * Cycles throught all attached <code>IDescriptionIndicator</code> instances
         * and fires the <code>indicateDescription(...)</code> method.
         * @param description
         */
        private void indicate(String description) {
            // The array must not be null and must not hold null entries. Indicators are notified
            // in array order, and an empty array does nothing. Because the caller's array is
            // stored without a copy, later changes to it show up here.
            for (int i = 0; i < getDescriptionIndicators().length; i++) {
                IDescriptionIndicator indicator = getDescriptionIndicators()[i];
                indicator.indicateDescription(description);
            }
        }

        /**
         * Access method to the assoziated String to display.
         * @return A String to indicate
         */
        public String getDescription() {
            return description;
        }

        private void setDescription(String description) {
            this.description = description;
        }

        /**
         * Access method to the assoziated array of <code>IDescriptionIndicator</code>
         * @param descriptionIndicators A array of <code>IDescriptionIndicator</code>
         */
        private void setDescriptionIndicators(IDescriptionIndicator[] descriptionIndicators) {
            this.descriptionIndicators = descriptionIndicators;
        }

        /**
         * Access method to the assoziated array of <code>IDescriptionIndicator</code>
         * @return A array of <code>IDescriptionIndicator</code>
         */
        private IDescriptionIndicator[] getDescriptionIndicators() {
            return descriptionIndicators;
        }
    }

    /**
     * The SelectionListener holds an instance of <code>IContext</code> and
     * it performs the <code>IAction</code><code>process(...)</code> method
     * at widgetSelected(...)
     */
    private static class ProcessAdapter implements org.eclipse.swt.events.SelectionListener {
        IContext context;
        IAction action;

        /**
         * Constructs a new ProcessAdapter instance which executes the
         * <code>process(...)</code> method of the <code>IAction</code>
         * 
         * @param action The <code>IAction</code> to perform
         * @param context The <code>IContext</code> for the <code>IAction</code>
         */
        public ProcessAdapter(IAction action, IContext context) {
            super();
            setAction(action);
            setContext(context);
        }

        /**
         * {@inheritDoc}
         * 
         * Is called by swt too, when a user presses enter in the menu entry.
         * Calls the method widgetSelected(SelectionEvent).
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e) {
            widgetSelected(e);
        }

        /**
         * {@inheritDoc}
         * 
         * processes the Action.
         */
        public void widgetSelected(SelectionEvent e) {
            getAction().process(getContext());
        }

        /**
         * Access method to the associated <code>IAction</code>
         * @return A <code>IAction</code>
         */
        public IAction getAction() {
            return action;
        }

        /**
         * Access method to the associated <code>IAction</code>
         * @param action A <code>IAction</code>
         */
        private void setAction(IAction action) {
            this.action = action;
        }

        /**
         * Access method to the associated <code>IContext</code>
         * @return A <code>IContext</code>
         */
        public IContext getContext() {
            return context;
        }

        /**
         * Access method to the associated <code>IContext</code>
         * @param context A <code>IContext</code>
         */
        private void setContext(IContext context) {
            this.context = context;
        }
    }

    /**
     * The RadioMenuListener holds an instance of <code>IRadioMenu</code> and
     * an index. At <code>widgetSelected(...)</code> it selects the MenuItem,
     * updates the <code>IRadioMenu</code> and performs the <code>radioChanged(int)</code>
     * method of the associated <code>IRadioAction</code>
     */
    private static class RadioMenuListener implements SelectionListener {
        private IRadioMenu radioMenu;
        private int indexInMenu;

        /**
         * Constructs a new RadioMenuListener instance which knows its
         * position in the menu ant its <code>IRadioMenu</code> as well.
         * 
         * @param radioMenu The <code>IRadioMenu</code> ...
         * @param index ...where this menu is displayed at.
         */
        public RadioMenuListener(IRadioMenu radioMenu, int index) {
            super();
            setRadioMenu(radioMenu);
            setIndexInMenu(index);
        }

        /**
         * {@inheritDoc}
         * 
         * Is called by swt, if the user hits enter bei key on the menu entry.
         * Perfomes widgetSelected(SelectionEvent).
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e) {
            // Keyboard activation takes the same path, so the guard against the de-selected item
            // applies to it too.
            widgetSelected(e);
        }

        /**
         * {@inheritDoc}
         * 
         * updates the <code>IRadioMenu</code> state and perfoms the assoziated
         * <code>IRadioAction</code>
         */
        public void widgetSelected(SelectionEvent evt) {
            Object obj = evt.getSource();
            // The listener must only be attached to MenuItem sources, or this cast throws
            // ClassCastException.
            MenuItem selectedItem = (MenuItem) obj;
            // SWT also sends a selection event to the radio item that just lost its selection.
            // Without this guard, that item's listener would overwrite the stored index with its
            // own index and fire radioChanged for it.
            if (!selectedItem.getSelection()) return; // the event to the de-selected item
            selectedItem.setSelection(true);
            int index = getIndexInMenu();
            // The menu is updated before the action runs, so an action that reads the selected
            // index from the menu already sees the new one.
            getRadioMenu().setIndexOfSelectedMenuCoponent(index);
            IRadioAction radioAction = getRadioMenu().getRadioAction();
            // With no action set, the menu still records the new index and nothing more happens.
            if (radioAction != null) {
                radioAction.radioChanged(index);
            }
        }

        /**
         * Access method to the assoziated <code>IRadioMenu</code>.
         * @return A <code>IRadioMenu</code> instance
         */
        public IRadioMenu getRadioMenu() {
            return radioMenu;
        }

        public void setRadioMenu(IRadioMenu radioMenu) {
            this.radioMenu = radioMenu;
        }

        /**
         * Access method for the assoziated index.
         * 
         * @return where is the assoziated MenuItem displayed at.
         */
        public int getIndexInMenu() {
            return indexInMenu;
        }

        public void setIndexInMenu(int indexInMenu) {
            this.indexInMenu = indexInMenu;
        }
    }

    /**
     * The CheckMenuListener holds an instance of <code>ICheckMenuLabel</code> and
     * performs the <code>ICheckAction</code> associated with the MenuItem.
     */
    private static class CheckMenuListener implements SelectionListener {
        private ICheckMenuLabel checkMenuLabel;

        /**
         * Constructs a new CheckMenuListener
         * 
         * @param checkMenuLabel The <code>ICheckMenuLabel</code> to perform.
         */
        public CheckMenuListener(ICheckMenuLabel checkMenuLabel) {
            super();
            setCheckMenuLabel(checkMenuLabel);
        }

        /**
         * {@inheritDoc}
         * 
         * Is called by swt, if the user hits enter by key on the menu entry.
         * Invokes the method widgetSelected(SelectionEvent).
         * 
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e) {
            widgetSelected(e);
        }

        /**
         * {@inheritDoc}
         * 
         * fires the <code>checked()</code> or <code>unchecked()</code> method of 
         * the <code>ICheckAction</code> associated witch the <code>ICheckMenuLabel</code>
         */
        public void widgetSelected(SelectionEvent evt) {
            // The label state is flipped here, not read from the MenuItem. It has to start out
            // matching the item's check mark, or the two stay reversed from then on. Toggling
            // happens before the isChecked() test, so checked() runs for the new checked state and
            // unchecked() for the new unchecked one.
            getCheckMenuLabel().toggleChecked();
            ICheckAction checkAction = getCheckMenuLabel().getCheckAction();
            // With no action set, the toggle still takes place, so the state stays in step with
            // later clicks.
            if (checkAction != null) {
                if (getCheckMenuLabel().isChecked()) {
                    checkAction.checked();
                }
                else {
                    checkAction.unchecked();
                }
            }
        }

        /**
         * Access method to the assoziated <code>ICheckMenuLabel</code>
         * @return A <code>ICheckMenuLabel</code>
         */
        public ICheckMenuLabel getCheckMenuLabel() {
            return checkMenuLabel;
        }

        public void setCheckMenuLabel(ICheckMenuLabel checkMenuLabel) {
            this.checkMenuLabel = checkMenuLabel;
        }
    }
}
