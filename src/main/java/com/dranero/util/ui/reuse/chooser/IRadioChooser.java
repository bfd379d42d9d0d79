package com.dranero.util.ui.reuse.chooser;

/**
 * {@link ITextChooser} with radio behavior.
 * 
 */
public interface IRadioChooser extends ITextChooser {

	/**
	 * Returns the text of the radio button.
     * @return String text label of the radio button.
	 */
	public String getRadioLabel();

	/**
	 * Sets the radio button behavior of the {@link IRadioChooser} with a label text.
     * @param label String text label of the radio button.
	 */
	public void setRadioLabel(String label);
}
