/*
 * Event payload for a checkbox component: the index of the changed selector, kept by the
 * superclass, and the text chooser behind it.
 */
package com.dranero.util.ui.reuse.checkbox;

import com.dranero.util.ui.reuse.GenericMultiComponentEventData;
import com.dranero.util.ui.reuse.chooser.ITextChooser;

/**
 * <p>Description: CheckboxComponentEventData</p>
 *
 */
public class CheckboxComponentEventData extends GenericMultiComponentEventData
{
    private ITextChooser textChooser;
	/**
	 * Leaves the chooser null; the setter is private, so only the two-argument constructor
	 * supplies one.
	 */
	public CheckboxComponentEventData(int index)
	{
		super(index);
	}

	public CheckboxComponentEventData(int index, ITextChooser textChooser)
	{
		super(index);
		setTextChooser (textChooser);
	}
    /**
     * @return Returns the textChooser.
     */
    public ITextChooser getTextChooser() {
        return textChooser;
    }
    /**
     * @param textChooser The textChooser to set.
     */
    private void setTextChooser(ITextChooser textChooser) {
        this.textChooser = textChooser;
    }
	
	
	
}
