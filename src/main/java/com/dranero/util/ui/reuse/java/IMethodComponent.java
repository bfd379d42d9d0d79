/*
 * Declares the contract for a UI component that edits an IMethodData. It pairs a getter and setter
 * for that data with separate editable and visible flags for modifiers, parameters and return
 * type, an editable flag for the name, and a settable chooser for the return type.
 */
package com.dranero.util.ui.reuse.java;

import com.dranero.util.ui.reuse.chooser.IChooser;

public interface IMethodComponent
{

    public IMethodData getMethodData();

    public void setMethodData(IMethodData methodData);
    
    public boolean isModifiersEditable ();

    public boolean isModifiersVisible ();

    public boolean isParametersEditable ();

    public boolean isParametersVisible ();

    public boolean isReturnTypeEditable ();

    public boolean isReturnTypeVisible ();
    
    /** 
     * Returns <code>true</code> if the name is allowed to be edited.
     */
    public boolean isNameEditable ();

    /**
     * Each setter below matches one of the is-queries above, so whether a part is editable is set
     * apart from whether it is visible.
     */
    public void setModifiersEditable(boolean isModifierEditable);

    public void setModifiersVisible(boolean isModifierVisible);

    public void setParametersEditable(boolean isParameterEditable);

    public void setParametersVisible(boolean isParameterVisible);

    public void setReturnTypeEditable(boolean isReturnTypeEditable);

    public void setReturnTypeVisible(boolean isReturnTypeVisible);
    
    /**
     * Sets the returnTypeChooser.
     */
    public void setReturnTypeChooser (IChooser chooser);
    
    
    /**
     * Returns the current returnTypeChooser.
     */
    public IChooser getReturnTypeChooser ();

    public void setNameEditable (boolean isNameEditable);
}
