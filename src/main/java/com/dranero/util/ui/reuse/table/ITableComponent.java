package com.dranero.util.ui.reuse.table;

import com.dranero.util.ui.reuse.IGenericComponent;

/**
 * data extracted interface to provide the pre-defined table functionality.
 * 
 */
public interface ITableComponent extends IGenericComponent {

    /**
     * get the multi-selection property of the viewer inside the table.
     * 
     * @return true, if multi-selection is enabled.
     */
    public boolean isMultiSelection();

    /**
     * sets the multi-selection property of the viewer inside the table.
     * 
     * @param multi
     *            set the (<code>true</code>) value to switch multi-selection
     *            on of off.
     * 
     * @see #isComposable()
     */
    public void setMultiSelection(boolean multi);

    /**
     * get the secure remove flag. 
     * 
     * when set selected elements are removed only after a confirmation dialog.
     * 
     * @return
     *      `true` there is a confirmation dialog. 
     *      `false` selected elements are removed without any further ado.
     */
    public boolean isSecureRemove();

    /**
     * set the secure remove flag.
     * 
     * when set selected elements are removed only after a confirmation dialog.
     * 
     * @param secure 
     *      set `true` to confirm removal by dialog.
     *      set `false` to remove selected elements without further notice. 
     */
    public void setSecureRemove(boolean secure);
    
    /**
     * gets the table colmuns as declared. Any column number is used
     * as array index.
     * 
     * @return the columns declared for the table.
     */
    public ITableColumn[] getColumns();

    
    /**
     * get the displayed label in the add button.
     *  
     * @return the label displayed in the add button. 
     */
    public String getAddButtonText();
    
    /**
     * set the label in the add button.
     * 
     * @param addButtonText
     *      the text to set in the add button.
     */
    public void setAddButtonText(String addButtonText);

    /**
     * get the displayed label in the remove button.
     *  
     * @return the label displayed in the remove button. 
     */
    public String getRemoveButtonText();
    
    
    /**
     * set the label in the remove button.
     * 
     * @param removeButtonText
     *      the text to set in the remvoe button.
     */
    public void setRemoveButtonText(String removeButtonText); 
    
    /**
     * get the sort column.
     * 
     * @return the index of the sort column.
     */
    public int getSortColumn();

    /**
     * set the sort column.
     * 
     * @param column 
     *          the index of the column chosen for sorting.
     */
    public void setSortColumn(int column);

    /** 
     * get the button orientation for the add and remove button(s).
     * 
     * @return the orientation for the buttons.
     */
    public int getButtonOrientation(); 
    
    /**
     * set the button orientation for the add and remove button(s).
     * 
     * @param orientation 
     *          the orientation for the buttons.
     */
    public void setButtonOrientation(int orientation); 
    
    /**
     * get the selected entries for the viewer.
     * 
     * @return the current {@link ITableRow} selection.
     */
    public ITableRow[] getSelectedTableRows();

    /**
     * set an extracted adapter to be driven by the component.
     * 
     * @param adapter
     *            the adapters reference to be attached.
     */
    public void setTableAdapter(ITableAdapter adapter);

    /**
     * get the attached {@link ITableAdapter}.
     * 
     * @return the attached {@link ITableAdapter}.
     */
    public ITableAdapter getTableAdapter();

    /**
     * refresh the component from the attached {@link ITableAdapter}, if it is
     * already created.
     */
    public void refreshFromAdapter();
}
