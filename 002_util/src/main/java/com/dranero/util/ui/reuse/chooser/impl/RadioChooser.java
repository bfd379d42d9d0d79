/*
 * Adds a radio-button label to the text chooser's label, entry text, button text, button image and
 * delegate chooser; selection still goes through the inherited delegation.
 */
package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.IRadioChooser;

import org.eclipse.swt.graphics.Image;

public class RadioChooser extends TextChooser implements IRadioChooser {
    private String radioLabel;

    public RadioChooser(String theRadioLabel,
        String theTextLabel, String theTextEntry,
        String theButtonText, Image theButtonImage,
        IDisplayableChooser theChooser) {
        super(theTextLabel, theTextEntry, theButtonText, theButtonImage, theChooser);
        // Runs after the superclass constructor, so the radio label is set last; a null label is
        // stored as is.
        setRadioLabel(theRadioLabel);
    }

    public String getRadioLabel() {
        return radioLabel;
    }

    public void setRadioLabel(String newRadioLabel) {
        this.radioLabel = newRadioLabel;
    }

}
