/*
 * Contract for a titled checkbox component with indexed text choosers, a checked state, a checkbox
 * label and a choice of push buttons on its selectors.
 */
package com.dranero.util.ui.reuse.checkbox;

import com.dranero.util.ui.reuse.IGenericComponent;
import com.dranero.util.ui.reuse.chooser.ITextChooser;

/**
 * <p>Description: ICheckboxComponent</p>
 *
 */
public interface ICheckboxComponent extends IGenericComponent
{
    public ITextChooser[] getTextChoosers();
    public void setTextChoosers(ITextChooser[] textChoosers);
    
    public ITextChooser getTextChooser(int index);
    public void setTextChooser(ITextChooser textChooser, int index);
    
    public boolean isChecked();
    public void setChecked(boolean initialChecked);
 
    public String getCheckboxLabel();
    public void setCheckboxLabel(String initialCboxLabel);
        
    /**
     * Only a setter is declared here, with no matching getter.
     */
    public void setSelectorHasPushButton(boolean selectorHasPushButton);
}
