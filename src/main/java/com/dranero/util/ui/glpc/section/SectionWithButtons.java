package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * A section with button widgets that react on pressing them. 
 * 
 */
public abstract class SectionWithButtons extends AbstractSection implements ISectionWithButtons, SelectionListener {
    private String[] mButtonNames                                   = null;
    private boolean[] mButtonsEnabled                               = null;
    private Button[] mButtons                                       = null;
    private Vector mButtonClickedListeners                          = new Vector();
    
    /**
     * Column settings for the pane passed to initButtonedSection; the section itself always has
     * two columns.
     */
    private int mColumns;
    private boolean mEqualSizedFlag;
    
    public SectionWithButtons(IWidgetFactory widgetFactory, int columns, String title, String description, String[] buttons) {
        this(widgetFactory, columns, false, title, description, buttons, null);
    }

    public SectionWithButtons(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description, String[] buttons) {
        this(widgetFactory, columns, equalColumns, title, description, buttons, null);
    }

    public SectionWithButtons(IWidgetFactory widgetFactory, int columns, boolean equalColumns, String title, String description, String[] buttons, boolean[] buttonsEnabled) {
        // Two columns: the user area first, then the button column.
        super(widgetFactory, 2, false, title, description);
        
        mColumns            = columns;
        mEqualSizedFlag     = equalColumns;
        mButtonNames        = buttons;
        mButtonsEnabled     = buttonsEnabled;
        // buttons must not be null. Its length fixes the number of buttons and the valid index
        // range for events and setButtonEnabled.
        mButtons            = new Button[mButtonNames.length];
    }
    
    /**
     * Final so the layout order stays fixed: pre hook, user area, initButtonedSection, button
     * column, post hook.
     */
    public final void initSection( IGridLayoutPane glp ) {        
        // Pre hook. Do something on the entire GLP.
        preInitButtonedSection(glp);
        
        IGridLayoutData gd = glp.createGridLayoutData(4, 4, true, true);
        IGridLayoutPane userArea = glp.addGridLayoutPane(mColumns, mEqualSizedFlag,gd);
        
        initButtonedSection(userArea);
        
        // Unlike the user area, the button column takes no extra width but still fills vertically.
        gd = glp.createGridLayoutData(4, 4, false, true);
        IGridLayoutPane buttonPane = glp.addGridLayoutPane(1, gd);

        for (int i = 0; i < mButtonNames.length; i++) {
            gd = buttonPane.createGridLayoutData(4, 4, true, false);
            mButtons[i] = buttonPane.addPushButton(mButtonNames[i],gd);
            mButtons[i].addSelectionListener(this);
            
            // buttonsEnabled may be null or shorter than buttons, and missing entries default to
            // enabled. With three buttons and {false}, only the first is disabled.
            if (mButtonsEnabled != null && mButtonsEnabled.length > i) {
                mButtons[i].setEnabled(mButtonsEnabled[i]);
            } else {
                mButtons[i].setEnabled(true);
            }
        }
        
        // Post hook
        postInitButtonedSection(glp);
    }
    
    /**
     * Pre-Hook to be implemented by subclasses to get an adjust things from outside
     * 
     * @param glp the entire GLP
     */
    protected void preInitButtonedSection(IGridLayoutPane glp) {
        
    }

    /**
     * Post-Hook to be implemented by subclasses to get an adjust things from outside
     * 
     * @param glp the entire GLP
     */
    protected void postInitButtonedSection(IGridLayoutPane glp) {
        
    }
    
    //@override
    /**
     * Reacts on pressing a button
     */
    public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
    }
    
    //@override
    /**
     * Reacts on pressing a button
     */
    public void widgetSelected(SelectionEvent e) {
        // Subclasses forward table or tree selection events here, so anything that is not a button
        // is ignored.
        if (!(e.widget instanceof Button)) {
            return;
        }
        
        Button button = (Button) e.widget;
        
        for (int i = 0; i < mButtons.length; i++) {
            if (button.equals(mButtons[i])) {
                raiseButtonClickedEvent(new ButtonClickedEvent(i));
            }
        }
    }
    
    private void raiseButtonClickedEvent(ButtonClickedEvent e) {
        // Listeners run in registration order; one added twice is called twice, and remove drops
        // one occurrence.
        Enumeration enumeration = mButtonClickedListeners.elements();
        while (enumeration.hasMoreElements()) {
            IButtonClickedListener listener = (IButtonClickedListener) enumeration.nextElement();
            listener.buttonClicked(e);
        }
    } 
    
    //@override
    public void addButtonClickedListener(IButtonClickedListener listener) {
        mButtonClickedListeners.add(listener);
    }
    //@override
    public void removeButtonClickedListener(IButtonClickedListener listener) {
        mButtonClickedListeners.remove(listener);
    }
    
    /**
     * enable / disable a button during runtime
     * @param index
     * the 0-relative index
     * @param enabled
     * whether this button should be enabled ...
     */
    public void setButtonEnabled(int index, boolean enabled) {
    	// Valid only after initSection has created the buttons. An index outside 0..length-1
    	// throws ArrayIndexOutOfBoundsException.
    	mButtons[index].setEnabled(enabled);
    }
    
    /**
     * To be overwritten by subclasses
     */
    public abstract void initButtonedSection( IGridLayoutPane glp );
}
