package com.dranero.util.ui.glpc.section;

/**
 * The listener for the ButtonClickedEvent
 *
 */
public interface IButtonClickedListener {
    /**
     * The index in the event is the button's position in the section's button-name array.
     */
    void buttonClicked( ButtonClickedEvent e );
}
