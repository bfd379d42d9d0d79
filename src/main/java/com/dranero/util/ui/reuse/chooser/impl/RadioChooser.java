package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.IRadioChooser;

import org.eclipse.swt.graphics.Image;

/**
 * A TextChooser with an extra label for its radio button. The selection is still delegated to the
 * wrapped chooser.
 */
public class RadioChooser extends TextChooser implements IRadioChooser
{

    private String radioLabel;
    /**
     * @param radioLabel
     * @param textLabel
     * @param textEntry
     * @param buttonText
     * @param buttonImage
     * @param chooser
     */
    public RadioChooser(String radioLabel, String textLabel, String textEntry, String buttonText, Image buttonImage, IDisplayableChooser chooser)
    {
        super(textLabel, textEntry, buttonText, buttonImage, chooser);
        // The radio label is stored as passed and may be null.
        this.setRadioLabel(radioLabel);
    }
    /**
     * @return the radioLabel
     */
    public String getRadioLabel()
    {
        return radioLabel;
    }
    /**
     * @param radioLabel the radioLabel to set
     */
    public void setRadioLabel(String radioLabel)
    {
        this.radioLabel = radioLabel;
    }
}
