/*
 * Section split into two side-by-side panes: the superclass is asked for two columns, and
 * initSection fills the first with subclass content through initButtonedSection. The second is a
 * one-column pane, growing only vertically, with one push button per configured name. The section
 * listens to every button, maps each click back to the button's array position and notifies each
 * IButtonClickedListener in registration order. The button array is sized in the constructor but
 * filled only in initSection.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public abstract class SectionWithButtons extends AbstractSection implements ISectionWithButtons,
                                                                             SelectionListener {

    private String[] mButtonNames = null;
    /**
     * May be null or shorter than the name array; buttons without an entry start enabled.
     */
    private boolean[] mButtonsEnabled = null;
    private Button[] mButtons = null;
    private Vector mButtonClickedListeners = new Vector();
    /**
     * Columns of the content pane, not of the section, which is always built with two.
     */
    private int mColumns;
    private boolean mEqualSizedFlag;


    public SectionWithButtons(
        final IWidgetFactory widgetFactory,
        final int columns,
        final String title,
        final String description,
        final String[] buttonNames) {

        this(widgetFactory, columns, false, title, description, buttonNames, null);
    }


    public SectionWithButtons(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalSizedFlag,
        final String title,
        final String description,
        final String[] buttonNames) {

        this(widgetFactory, columns, equalSizedFlag, title, description, buttonNames, null);
    }


    /**
     * buttonNames must not be null, since its length sizes the button array in this constructor.
     */
    public SectionWithButtons(
        final IWidgetFactory widgetFactory,
        final int columns,
        final boolean equalSizedFlag,
        final String title,
        final String description,
        final String[] buttonNames,
        final boolean[] containerParamenterBuffer) {

        super(widgetFactory, 2, false, title, description);
        // First, store the incoming parameters
        mColumns = columns; // The count of columns this pane should handle
        mEqualSizedFlag = equalSizedFlag; // Equal sized columns flag
        mButtonNames = buttonNames; // The data for the buttons
        mButtonsEnabled = containerParamenterBuffer; // Activation status

        // Second, we prepare a few slots
        mButtons = new Button[mButtonNames.length];
    }


    /**
     * Example: names {Add, Remove, Edit} with flags {false, true} leave Add disabled and Remove
     * and Edit enabled, because the flag array ends before index 2.
     */
    public final void initSection(IGridLayoutPane sectionPane) {

        preInitButtonedSection(sectionPane);

        IGridLayoutData pane1Layout = sectionPane.createGridLayoutData(SWT.FILL, SWT.FILL, true,
                true);

        // Init the pane 1

        IGridLayoutPane pane1 = sectionPane.addGridLayoutPane(mColumns, mEqualSizedFlag, pane1Layout);

        // The content pane is added before the button pane, so it takes the first column and the
        // buttons take the second.
        initButtonedSection(pane1);

        // Init pane 2

        IGridLayoutData pane2Layout = sectionPane.createGridLayoutData(SWT.FILL, SWT.FILL, false,
                true);

        IGridLayoutPane pane2 = sectionPane.addGridLayoutPane(1, pane2Layout);

        for (int i = 0; i < mButtonNames.length; i++) {

            IGridLayoutData buttonLayout = pane2.createGridLayoutData(SWT.FILL, SWT.FILL, true,
                    false);

            mButtons[i] = pane2.addPushButton(mButtonNames[i], buttonLayout);
            mButtons[i].addSelectionListener(this);

            // Activate or deactivate the current button

            if (mButtonsEnabled != null && mButtonsEnabled.length > i) {

                mButtons[i].setEnabled(mButtonsEnabled[i]);
            } else {

                mButtons[i].setEnabled(true);
            }
        }

        postInitButtonedSection(sectionPane);
    }

    protected void preInitButtonedSection(IGridLayoutPane buttonedSectionPane)
    {
    }

    protected void postInitButtonedSection(IGridLayoutPane buttonedSectionPane)
    {
    }


    public abstract void initButtonedSection(IGridLayoutPane buttonedSectionPane);

    /**
     * Default selection is handled exactly like a normal selection, so both raise the same click
     * event.
     */
    public void widgetDefaultSelected(SelectionEvent event) {

        widgetSelected(event);
    }


    /**
     * Events from widgets that are not buttons are ignored here; subclasses that also listen to
     * other widgets pass their events on to this method.
     */
    public void widgetSelected(SelectionEvent event) {

        if (event.widget instanceof Button) {

            // It's OK, it's a button click
            Button button = (Button) event.widget;

            // Now we iterate through all buttons to determine the index of the clicked button

            for (int i = 0; i < mButtons.length; i++) {

                // Matches by equals against every slot, so a click on a button not created here
                // raises nothing.
                if (button.equals(mButtons[i])) {

                    raiseButtonClickedEvent(new ButtonClickedEvent(i));
                }
            }
        }
    }


    /**
     * Listeners run synchronously on the calling thread. A listener added twice is notified twice,
     * and removeButtonClickedListener drops one registration at a time.
     */
    private void raiseButtonClickedEvent(ButtonClickedEvent bce) {

        Enumeration listeners = mButtonClickedListeners.elements();

        while (listeners.hasMoreElements()) {

            IButtonClickedListener bcl = (IButtonClickedListener) listeners.nextElement();

            bcl.buttonClicked(bce);
        }

    }


    public void addButtonClickedListener(IButtonClickedListener buttonClickedListener) {

        mButtonClickedListeners.add(buttonClickedListener);
    }


    public void removeButtonClickedListener(IButtonClickedListener buttonClickedListener) {

        mButtonClickedListeners.remove(buttonClickedListener);
    }


    /**
     * index must lie between 0 and the number of names minus one, and initSection must have run,
     * because the slots stay empty until then.
     */
    public void setButtonEnabled(int index, boolean enabled) {

        mButtons[index].setEnabled(enabled);
    }
}
