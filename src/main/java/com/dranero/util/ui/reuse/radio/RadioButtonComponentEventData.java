/*
 * Carries the index of a radio-button event, passed up to the parent event data, together with an
 * optional chooser. The chooser can only be set at construction because its setter is private, so
 * it stays null when the index-only constructor is used.
 */
package com.dranero.util.ui.reuse.radio;

import com.dranero.util.ui.reuse.GenericMultiComponentEventData;
import com.dranero.util.ui.reuse.chooser.IRadioChooser;

/**
 * Class for radio button events.
 */
public class RadioButtonComponentEventData extends GenericMultiComponentEventData {

    private IRadioChooser radioChooser;

    public RadioButtonComponentEventData(int index) {
        super(index);
    }

    public RadioButtonComponentEventData(int index, IRadioChooser chooser) {
        super(index);
        setRadioChooser(chooser);
    }

    public final IRadioChooser getRadioChooser() {
        return radioChooser;
    }

    private void setRadioChooser(IRadioChooser chooser) {
        radioChooser = chooser;
    }
}
