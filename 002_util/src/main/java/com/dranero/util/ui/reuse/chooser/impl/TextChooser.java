/*
 * Holds what a labelled text field with a chooser button needs: the label, the current entry, the
 * button text or image, and the chooser that the button opens. getSelection passes the current
 * text and parent shell to that chooser and returns its answer.
 */
package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.ITextChooser;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class TextChooser implements ITextChooser {

    private String textLabel;
    private String textEntry;
    private String buttonText;
    private Image buttonImage;
    private IDisplayableChooser chooser;

    public TextChooser(String theTextLabel, String theTextEntry,
        String theButtonText, Image theButtonImage,
        IDisplayableChooser theChooser) {
        super();
        setTextLabel(theTextLabel);
        setTextEntry(theTextEntry);
        setButtonText(theButtonText);
        setButtonImage(theButtonImage);
        // Every value goes through its setter, so subclasses that override a setter also see the
        // constructor's values.
        setChooser(theChooser);
    }

    public String getTextLabel() {
        return textLabel;
    }

    public void setTextLabel(String newTextLabel) {
        this.textLabel = newTextLabel;
    }

    public String getTextEntry() {
        return textEntry;
    }

    public void setTextEntry(String newTextEntry) {
        this.textEntry = newTextEntry;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String newButtonText) {
        this.buttonText = newButtonText;
    }

    public void setButtonImage(Image newImage) {
        this.buttonImage = newImage;
    }

    public Image getButtonImage() {
        return this.buttonImage;
    }

    public IDisplayableChooser getChooser() {
        return chooser;
    }

    public void setChooser(IDisplayableChooser newChooser) {
        this.chooser = newChooser;
    }

    /**
     * Pure delegation: the stored text entry is neither read nor updated here, so callers pass the
     * current text themselves; with no chooser set this call throws NullPointerException.
     */
    public String getSelection(String theCurrent, Shell theShell) {
        return getChooser().getSelection(theCurrent, theShell);
    }

}
