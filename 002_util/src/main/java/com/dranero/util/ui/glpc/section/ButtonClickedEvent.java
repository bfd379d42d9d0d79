/*
 * Event carrying the zero-based position of a clicked button; the boxed position is also the event
 * source.
 */
package com.dranero.util.ui.glpc.section;

import org.eclipse.swt.internal.SWTEventObject;

public class ButtonClickedEvent extends SWTEventObject {

    private int mIndex = 0;

    public ButtonClickedEvent(final int index) {

        super(new Integer(index));

        mIndex = index;
    }

    public int getIndex() {

        return mIndex;
    }
}
