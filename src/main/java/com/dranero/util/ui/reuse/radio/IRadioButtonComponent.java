/*
 * Declares the contract of a radio-button component: it holds an indexed set of choosers, tracks
 * which index is selected or deselected, and offers a compact mode and a push-button option for
 * the selector.
 */
package com.dranero.util.ui.reuse.radio;

import com.dranero.util.ui.reuse.IGenericComponent;
import com.dranero.util.ui.reuse.chooser.IRadioChooser;

public interface IRadioButtonComponent extends IGenericComponent {

    void setRadioChoosers(IRadioChooser[] choosers);

    IRadioChooser[] getRadioChoosers();

    void setRadioChooser(IRadioChooser chooser, int index);

    IRadioChooser getRadioChooser(int index);

    boolean isCompact();

    void setSelectorHasPushButton(boolean hasPushButton);

    int getSelectionIndex();

    void setSelectionIndex(int index);

    void setDeselectionIndex(int index);
}
