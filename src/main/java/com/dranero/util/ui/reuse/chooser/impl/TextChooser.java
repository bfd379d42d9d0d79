package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.ITextChooser;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 *  <p>
 *  This TextChooser consists of a textfield, label and a button.
 *  </p>
 *  <p>
 *  The selection is delegated to the underlying IDisplayableChooser.
 *  </p>
 *
 */
public class TextChooser implements ITextChooser
{

    private String textLabel;
    private String textEntry;
    private String buttonText;
    private Image buttonImage;

    /**
     * This chooser opens the actual dialog and must be set before getSelection is called.
     */
    private IDisplayableChooser chooser;

    /**
     * All values are stored as passed. This class never disposes buttonImage, so whoever created
     * it keeps ownership.
     */
    public TextChooser(String textLabel, String textEntry, String buttonText, Image buttonImage, IDisplayableChooser chooser)
    {
        super();
        this.setTextLabel(textLabel);
        this.setTextEntry(textEntry);
        this.setButtonText(buttonText);
        this.setButtonImage(buttonImage);
        this.setChooser(chooser);
    }
    /**
     * @return the textLabel
     */
    public String getTextLabel()
    {
        return textLabel;
    }
    /**
     * @param textLabel the textLabel to set
     */
    public void setTextLabel(String textLabel)
    {
        this.textLabel = textLabel;
    }
    /**
     * @return the textEntry
     */
    public String getTextEntry()
    {
        return textEntry;
    }
    /**
     * @param textEntry the textEntry to set
     */
    public void setTextEntry(String textEntry)
    {
        this.textEntry = textEntry;
    }
    /**
     * @return the buttonText
     */
    public String getButtonText()
    {
        return buttonText;
    }
    /**
     * @param buttonText the buttonText to set
     */
    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public void setButtonImage(Image buttonImage)
    {
        this.buttonImage = buttonImage;
    }

    /**
     * @return the buttonImage
     */
    public Image getButtonImage()
    {
        return buttonImage;
    }
    /**
     * @return the chooser
     */
    public IDisplayableChooser getChooser()
    {
        return chooser;
    }
    /**
     * @param chooser the chooser to set
     */
    public void setChooser(IDisplayableChooser chooser)
    {
        this.chooser = chooser;
    }

    /**
     * Invokes the underlying chooser.
     */
    public String getSelection(String currentText, Shell parentShell)
    {
        // Pure delegation: the result, whether null or an unchanged currentText on cancel, is
        // whatever the wrapped chooser returns.
        return this.getChooser().getSelection(currentText, parentShell);
    }
}
