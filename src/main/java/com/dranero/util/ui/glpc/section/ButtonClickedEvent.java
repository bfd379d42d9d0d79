package com.dranero.util.ui.glpc.section;

import org.eclipse.swt.internal.SWTEventObject;

/**
 * An event sent to all registered listeners, if a button of the section is clicked
 *
 */
public class ButtonClickedEvent extends SWTEventObject {
    private int mIndex;
    
    /**
     * Constructs the event; the button index also serves as its source.
     *
     * @param	index	 the position-index of the clicked button
     */
    public ButtonClickedEvent(int index) {
        // The boxed index becomes the event source, so getSource() yields an Integer rather than a
        // widget.
        super(new Integer(index));
        
        mIndex  = index;
    }

    /** 
     * 
     * @return The position-index of the button that has been clicked
     */
    public int getIndex() {
        return mIndex;
    }
}
