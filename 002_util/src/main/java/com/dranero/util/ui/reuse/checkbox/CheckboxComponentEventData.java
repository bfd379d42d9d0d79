package com.dranero.util.ui.reuse.checkbox;

import com.dranero.util.ui.reuse.GenericMultiComponentEventData;
import com.dranero.util.ui.reuse.chooser.ITextChooser;

/**
 * Class providing an enhanced <code>GenericMultiComponentEventData</code>
 * object which can be used as <code>data</code> member of a SWT event.
 */
public class CheckboxComponentEventData 
    extends GenericMultiComponentEventData {
    
    /**
     * Stays null when the index-only constructor is used.
     */
    private ITextChooser textChooser;
    
    /**
     * The constructor.
     * Constructs an index-based event object.
     * 
     * @param index
     */
    public CheckboxComponentEventData(int index) {
        super(index);
    }

    /**
     * Carries the chooser for the given index along with the index, as attached by
     * CheckboxComponent to modify events.
     */
    public CheckboxComponentEventData(int index, final ITextChooser textChooser) {
        super(index);
        setTextChooser(textChooser);
    }

    public ITextChooser getTextChooser() {
        return textChooser;
    }

    /**
     * @param textChooser the text chooser to set
     */
    private void setTextChooser(ITextChooser textChooser) {
        this.textChooser = textChooser;
    }
}
