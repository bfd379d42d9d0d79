package com.dranero.util.ui.reuse.chooser;

import org.eclipse.swt.graphics.Image;

/**
 * Offers a Text label and an Text input field or Text output field that is transitable
 * by a button.<br>
 * <p>On pressing the button, a subordinated {@link IDisplayableChooser} will be
 * displayed and the choosed value will be returned and set in the 
 * Text field.</p>
 *
 */
public interface ITextChooser extends IDisplayableChooser {

    /**
     * Returns textual label of this chooser, which describes
     * the selected input. 
     * 
     * @return label which describes the input value of this chooser
     */
    String getTextLabel();

    /**
     * Returns value denoted by the TextEntry of this chooser
     * 
     * @return String value Text field of the chooser.
     */
    String getTextEntry();
    
  
    /**
     * Returns the string button label
     * 
     * @return text String button label text.
     */
    String getButtonText();
    
    /**
     * Returns the Image of the Push Button
     * @return image Image icon of the button
     */
    Image getButtonImage();
    
    /**
     * Returns the IChooser that will be used by the TextChooser to
     * let the user determie the new text.
     * 
     * @return IChooser current sub chooser.
     */
    IDisplayableChooser getChooser();
    
    /**
     * Sets the textual label of this chooser, which describes
     * the selected input. 
     */    
    void setTextLabel(String text);

    /**
     * Sets the TextEntry Field to display determined by this chooser.
     * 
     * <p>The string has extacly the form of the first column 
     * of the generic chooser table.<br>
     * 
     * @param textEntry string containing the text to dispaly in the Text field
     */
    void setTextEntry(String textEntry);

    
    /**
     * Sets the Text of the PushButton
     * @param text String button label text
     */
    void setButtonText(String text);

    /**
     * Sets the image of the button.
     * 
     * @param button
     */
    void setButtonImage(Image button);
    
    /**
     * Sets the sub chooser for this text chooser.
     * 
     * @param chooser
     */
    void setChooser(IDisplayableChooser chooser);

}
