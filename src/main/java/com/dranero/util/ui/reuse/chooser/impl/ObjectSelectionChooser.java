package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.dialog.ObjectSelectionDialog;
import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * Chooses one string out of a fixed array. The label provider may change how entries are shown,
 * but the returned value is always the raw string.
 */
public class ObjectSelectionChooser implements IDisplayableChooser
{
    private String title;
    private String message;
    private String[] selectables;
    private ILabelProvider labelProvider;
    /**
     * c'tor with title, message and selectables
     */
    public ObjectSelectionChooser(String title, String message, String[] selectables)
    {
        super();
        this.setTitle(title);
        this.setMessage(message);
        // The array is stored as passed, not copied, so later changes to it show up in the next
        // dialog.
        this.setSelectables(selectables);
    }

    /**
     * c'tor with title, message, selectables and ILabelProvider
     *
     * @param title
     * @param message
     * @param selectables
     * @param labelProvider
     */
    public ObjectSelectionChooser(String title, String message, String[] selectables, ILabelProvider labelProvider)
    {
        this(title, message, selectables);
        this.setLabelProvider(labelProvider);
    }

    /**
     * Opens the SelectionDialog and returns the selected object.
     *
     * @param currentText the initial selection, if it is one of the selectables.
     * @param shell the shell.
     *
     * @return the selected String or null
     */
    public String getSelection(String currentText, Shell shell)
    {
        String ret = null;
        ObjectSelectionDialog dialog;
        dialog = new ObjectSelectionDialog(shell, this.getTitle(), this.getMessage());

        dialog.setSingleSelection(true);
        dialog.setBlockOnOpen(true);
        dialog.setLabelProvider(this.getLabelProvider());

        // Selectables must be non-null here. Arrays.asList wraps the array without copying it.
        List selList = Arrays.asList(this.getSelectables());

        // currentText is preselected only when it is one of the selectables. Otherwise the first
        // entry is preselected, and an empty array gets no initial selection.
        if (selList.contains(currentText))
        {
            dialog.setInitialSelections(new String[] { currentText });
        } else
        if (this.getSelectables().length >= 1)
        {
            dialog.setInitialSelections(new String[] { this.getSelectables()[0]});
        }

        // The result is null when the dialog returns null, an empty array or a non-String first
        // element. Unlike ResourceChooser, cancel gives null here, not currentText. With single
        // selection only the first element counts.
        Object[] objs = dialog.openDialog(this.getSelectables());
        if (objs != null && objs.length >= 1 && objs[0] instanceof String)
        {
            ret = (String) objs[0];
        }
        return ret;
    }

    /**
     * @return the LabelProvider, may be null
     */
    public ILabelProvider getLabelProvider()
    {
        return labelProvider;
    }

    /**
     * @return the message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return the selectables
     */
    public String[] getSelectables()
    {
        return selectables;
    }

    /**
     * @param selectables the selectables to set
     */
    public void setSelectables(String[] selectables)
    {
        this.selectables = selectables;
    }

    /**
     * @param labelProvider the labelProvider to set
     */
    public void setLabelProvider(ILabelProvider labelProvider)
    {
        this.labelProvider = labelProvider;
    }

}
