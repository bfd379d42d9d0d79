/*
 * Builds the SWT listeners MenuEngine attaches to menu widgets, each a private class holding the
 * model objects it needs. Push items get a listener that runs an action with a fixed context,
 * check items one that toggles the label and reports the new state, radio items one that records
 * their index in the radio model, and labels with descriptions one that sends text to every
 * description indicator. Default selection is routed to the same handler as normal selection in
 * all three selection listeners.
 */
package com.dranero.util.ui.menu.internal;

import com.dranero.util.ui.IAction;
import com.dranero.util.ui.IContext;
import com.dranero.util.ui.IDescriptionIndicator;
import com.dranero.util.ui.menu.ICheckAction;
import com.dranero.util.ui.menu.ICheckMenuLabel;
import com.dranero.util.ui.menu.IRadioAction;
import com.dranero.util.ui.menu.IRadioMenu;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ArmEvent;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.MenuItem;

/** The attached listeners to menu items for various types of menu items can be gathered from this factory
  */
public class MenuListenerFactory {
    
    public static SelectionListener createStandardListener(IAction action, IContext context) {
        // The context is captured now, so the action later runs against the context present when
        // the menu was built.
        return new ProcessAdapter(action, context);
    }
    
    public static SelectionListener createRadioListener(IRadioMenu radioMenu, int index) {
        // The index is the item's position among the radio labels and becomes the model's selected
        // index.
        return new RadioMenuListener(radioMenu, index);
    }

    public static SelectionListener createCheckMenuListener(ICheckMenuLabel checkMenuLabel) {
        return new CheckMenuListener(checkMenuLabel);
    }
    
    public static DescriptorIndicationListener createDescriptorIndicationListener(String description, IDescriptionIndicator[] descriptionIndicators) {
        // One adapter serves both as arm listener for items and as menu listener for submenus.
        return new DescriptorIndicationAdapter(description, descriptionIndicators);
    }
    
    /**
     * Holds the check label both for toggling it and for reading the resulting state.
     */
    private static class CheckMenuListener implements SelectionListener {
        
        private ICheckMenuLabel checkMenuLabel;
        
        public CheckMenuListener(ICheckMenuLabel label) {
            setCheckMenuLabel(label);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent event) {
            widgetSelected(event);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent event) {
            // Toggles first and reads the label afterwards, so an unchecked label clicked once
            // becomes checked and calls checked(); clicking again calls unchecked().
            getCheckMenuLabel().toggleChecked();
            
            ICheckAction action = getCheckMenuLabel().getCheckAction();
            
            // Without a check action only the label state changes.
            if (action != null) {
                if (getCheckMenuLabel().isChecked()) {
                    action.checked();
                } else {
                    action.unchecked();
                }
            }
        }
        
        public ICheckMenuLabel getCheckMenuLabel() {
            return checkMenuLabel;
        }

        public void setCheckMenuLabel(ICheckMenuLabel checkMenuLabel) {
            this.checkMenuLabel = checkMenuLabel;
        }
    }
    
    private static class RadioMenuListener implements SelectionListener {
        private IRadioMenu radioMenu;
        private int indexInMenu;
        
        public RadioMenuListener(IRadioMenu radioMenu, int indexInMenu) {
            setRadioMenu(radioMenu);
            setIndexInMenu(indexInMenu);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent event) {
            widgetSelected(event);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent event) {
            // internal update for radio state
            MenuItem selectedMenuItem = (MenuItem) event.getSource();
            // SWT also reports a selection for the radio item that loses its selection; this guard
            // ignores such events so only the newly selected item updates the model. Items without
            // the radio style skip the check.
            if ((selectedMenuItem.getStyle() & SWT.RADIO) != 0 && !selectedMenuItem.getSelection()) {
                return;
            }
            // Forces the item to show as selected before the model is updated.
            selectedMenuItem.setSelection(true);
            
            int indexOfSelection = getIndexInMenu();
            
            // Storing the index makes a later build of this radio menu preselect the same item,
            // since constructRadioMenu reads it back.
            getRadioMenu().setIndexOfSelectedMenuCoponent(indexOfSelection);
            
            IRadioAction radioAction = getRadioMenu().getRadioAction();
            
            if (radioAction != null) {
                // The action receives the index, e.g. 2 when the third radio label was chosen.
                radioAction.radioChanged(indexOfSelection);
            }
        }
        
        public IRadioMenu getRadioMenu() {
            return radioMenu;
        }

        public void setRadioMenu(IRadioMenu radioMenu) {
            this.radioMenu = radioMenu;
        }

        public int getIndexInMenu() {
            return indexInMenu;
        }

        public void setIndexInMenu(int indexInMenu) {
            this.indexInMenu = indexInMenu;
        }       
    }
    
    private static class ProcessAdapter implements SelectionListener {
        /**
         * Captured at construction and passed unchanged to every process call.
         */
        IContext 		context;
        IAction 		action;
        
        public ProcessAdapter(IAction action, IContext context) {
            setAction(action);
            setContext(context);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent event) {
            widgetSelected(event);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent event) {
            // MenuEngine creates this listener only for labels whose action is non-null.
            getAction().process(getContext());
        }
        
        public IAction getAction() {
            return action;
        }
        private void setAction(IAction _action) {
            action = _action;
        }
        public IContext getContext() {
            return context;
        }
        private void setContext(IContext _context) {
            context = _context;
        }
    }
    
    private static class DescriptorIndicationAdapter implements DescriptorIndicationListener {
        private String description;
        private IDescriptionIndicator[] descriptionIndicators;
        
        public DescriptorIndicationAdapter(String description, IDescriptionIndicator[] descriptorIndicators) {
            setDescription(description);
            setDescriptionIndicators(descriptorIndicators);
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.ArmListener#widgetArmed(org.eclipse.swt.events.ArmEvent)
         */
        public void widgetArmed(ArmEvent e) {
            // Arming an item, e.g. hovering over it or moving keyboard focus onto it, shows its
            // description.
            indicateDescription();
        }

        /* (non-Javadoc)
         * @see org.eclipse.swt.events.MenuListener#menuShown(org.eclipse.swt.events.MenuEvent)
         */
        public void menuShown(MenuEvent e) {
            // A submenu opening shows the description of its cascade label.
            indicateDescription();
        }
        /* (non-Javadoc)
         * @see org.eclipse.swt.events.MenuListener#menuHidden(org.eclipse.swt.events.MenuEvent)
         */
        public void menuHidden(MenuEvent e) {
            // Hiding the submenu clears every indicator with an empty string.
            indicate("");
        }
        
        private void indicateDescription() {
            String localDescription = getDescription();
            // A null description is sent as empty text, so indicators always receive a non-null
            // string.
            if(localDescription == null)
                localDescription = "";
            indicate(localDescription);
        }
         
        private void indicate(String indicatorText) {
            // Indicators are notified in array order with the same text.
            for(int i=0; i < getDescriptionIndicators().length; i++)
                getDescriptionIndicators()[i].indicateDescription(indicatorText);
        }

        
        public String getDescription() {
            return description;
        }

        private void setDescription(String description) {
            this.description = description;
        }

        private void setDescriptionIndicators(IDescriptionIndicator[] descriptionIndicators) {
            this.descriptionIndicators = descriptionIndicators;
        }

        private IDescriptionIndicator[] getDescriptionIndicators() {
            return descriptionIndicators;
        }
    }
}
