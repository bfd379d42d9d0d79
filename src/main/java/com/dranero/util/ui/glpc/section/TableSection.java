/*
 * Section that shows a TableModel in a table viewer, with the inherited button column beside it.
 * The constructor sizes a per-column width array from the model. initButtonedSection, which runs
 * during initSection, creates the viewer, a context menu and a resize listener. A single
 * widgetSelected handles table selections, which update the cached selection index, and button
 * clicks, which it passes on to SectionWithButtons. The menu providers and column widths are
 * shared state, read each time the menu opens or the table is resized.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.viewer.table.ISapTableViewer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A section with extended functionality providing a table-widget on its own
 * 
 */
public class TableSection extends SectionWithButtons implements ITableSection, SelectionListener {
    private TableModel mTableModel      = null;
    private ISapTableViewer mTableViewer  = null;
    /**
     * Row index last selected in the table; -1 until a row is selected or set through
     * setSelectionIndex.
     */
    private int mSelectedIndex          = -1;
    private boolean mSingleSelection    = false;
    private Menu mContextMenu           = null;
    /**
     * IMenuProvider instances consulted, in registration order, every time the context menu opens.
     */
    private Vector mMenuProviders       = new Vector();
    /**
     * One entry per model column: Integer.MAX_VALUE marks a column that shares the leftover width,
     * and any other value is that column's fixed width.
     */
    private int[] mColumnWidths         = null;
    
    /**
     * Creates a table section with all buttons enabled
     * 
     */
    public TableSection(TableModel tableModel, IWidgetFactory widgetFactory, String title, String description, String[] buttons) {
        this(tableModel, widgetFactory, title, description, buttons, null);
    }
    
    public TableSection(TableModel tableModel, IWidgetFactory widgetFactory, String title, String description, String[] buttons, boolean[] buttonsEnabled) {
        this(tableModel, widgetFactory, title, description, buttons, buttonsEnabled, false);
    }
    
    public TableSection(TableModel tableModel, IWidgetFactory widgetFactory, String title, String description, String[] buttons, boolean[] buttonsEnabled, boolean singleSelection) {
        // Passes one column to SectionWithButtons, so the table takes a single cell of the user
        // area beside the buttons.
        super(widgetFactory, 1, false, title, description, buttons, buttonsEnabled);
        mTableModel = tableModel;
        mSingleSelection = singleSelection;
       
        // Reads the column count from the model here, so the model must be non-null and the width
        // array keeps the count read at construction.
        initColumnWidths();
    }
    
    private void initColumnWidths() {
        mColumnWidths = new int[mTableModel.getColumnCount()];
        for (int i = 0; i < mColumnWidths.length; i++) {
            // Every column starts flexible and shares the free width equally.
            mColumnWidths[i] = Integer.MAX_VALUE;
        }
    }
    
    public void setColumnWidths(int[] columnWidths) {
        // Copies only as many entries as both arrays hold. With a three-column model, passing {50}
        // gives {50, MAX_VALUE, MAX_VALUE}, and extra entries are ignored; the new widths are
        // applied on the next resize.
        for (int i = 0; i < columnWidths.length & i < mColumnWidths.length; i++) {
            mColumnWidths[i] = columnWidths[i];
        }
    }
    
    //@override
    public TableModel getTableModel() {
        return mTableModel;
    }
    
    //@override
    public ISapTableViewer getTableViewer() {
        return mTableViewer;
    }
    
    /**
     * The final method fixing the structure of the section
     */
    public final void initButtonedSection(IGridLayoutPane glp) {
        // add a table filling 
        //   the whole ".grow H/V" 
        IGridLayoutData gd = glp.createGridLayoutData(
                4, 4, 
                true, true);
        
        // Registering this object sends table selections to widgetSelected, the same method the
        // buttons use.
        mTableViewer = glp.addSapTableViewer(mTableModel, gd, mSingleSelection);
        mTableViewer.getTable().addSelectionListener(this);
        
        // Add a context-menu
        mContextMenu = new Menu(mTableViewer.getTable());
        mTableViewer.getTable().setMenu(mContextMenu);
        
        // The listener empties and refills the menu on each show, so providers added after
        // initialization still appear.
        mContextMenu.addMenuListener(new ContextMenuListener());
        
        // initialize the columnwidths
        mTableViewer.getTable().getColumnCount();
        // Column widths are applied only when resize events arrive, not at this point.
        mTableViewer.getTable().addControlListener(new TableControlListener());
    }
    
    /**
     * Empty hook, sealed for subclasses
     */
    protected final void preInitButtonedSection(IGridLayoutPane glp) {
    }

    /**
     * Empty hook, sealed for subclasses
     */
    protected final void postInitButtonedSection(IGridLayoutPane glp) {
    }
    
    //@override
    public void addSelectionListener(SelectionListener listener) {
        // Delegates to the table, so it can only be called after initButtonedSection has created
        // the viewer.
        mTableViewer.getTable().addSelectionListener(listener);
    }
    
    //@override
    public void removeSelectionListener(SelectionListener listener) {
        mTableViewer.getTable().removeSelectionListener(listener);
    }
    
    //@override
    public void addFocusListener(FocusListener listener) {
        mTableViewer.getTable().addFocusListener(listener);
    }
    
    //@override
    public void removeFocusListener(FocusListener listener) {
        mTableViewer.getTable().removeFocusListener(listener);
    }
    
    
    //@override
    public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected(e);
    }
    
    //@override
    public void widgetSelected( SelectionEvent e ) {
        if (e.widget instanceof Table) {
            Table table = (Table) e.widget;
            if (table.equals(mTableViewer.getTable())) {
                // Table.getSelectionIndex returns -1 when nothing is selected, which matches the
                // field's initial value.
                mSelectedIndex = table.getSelectionIndex();
            }
        }
        
        // Always forwarded; the parent returns early for any widget that is not a Button, so table
        // events stop there.
        super.widgetSelected( e );
    }
    
    /**
     * @override
     */
    public void addMenuProvider(IMenuProvider provider) {
        mMenuProviders.add(provider);
    }
    
    /**
     * @override
     */
    public void removeMenuProvider(IMenuProvider provider) {
        mMenuProviders.remove(provider);
    }
    
    /** 
     * Listener for opening the context menu dynamically
     * 
     */
    private class ContextMenuListener implements MenuListener {
        //@override
        public void menuHidden( MenuEvent e ) {
            
        }
        
        //@override
        public void menuShown( MenuEvent e ) {
            Menu menu = (Menu) e.widget;
            
            if (e.widget instanceof Menu) {
                // Old items are disposed first, so the providers build the menu from scratch and
                // earlier openings leave no duplicates.
                MenuItem[] items = menu.getItems();
                
                for (int i = 0; i < items.length; i++) {
                    items[i].dispose();
                }
            }
            
            if (e.widget instanceof Menu) {
                Enumeration enumeration = mMenuProviders.elements();
                while (enumeration.hasMoreElements()) {
                    IMenuProvider provider = (IMenuProvider) enumeration.nextElement();
                    // Each provider appends its items to the same menu, in registration order.
                    provider.addItems(menu);
                }
            }
        }
    }
    
    //@override
    public int getSelectionIndex() {
        return mSelectedIndex;
    }
    
    //@override    
    public void setSelectionIndex(int index) {
        // Indices outside the table's rows, including -1, are ignored and leave both the table and
        // the cached index unchanged.
        if (index > -1 && index < mTableViewer.getTable().getItemCount()) {
            mTableViewer.getTable().select(index);
            // The cache is updated here directly as well as through the table listener.
            mSelectedIndex = index;
        }
    }
    
    /**
     * Shares the table's width between its columns each time the table is resized.
     */
    private class TableControlListener implements ControlListener {
        //@override
        public void controlMoved(ControlEvent e) {
         }
        
        //@override
        public void controlResized(ControlEvent e) {
            if (e.widget instanceof Table) {
                Table table = (Table) e.widget;
                
                int tableWidth = table.getSize().x - 10;
                TableColumn[] columns = table.getColumns();
                
                int fixedColumnsWidhth = 0;
                // Starts from the table's column count and is reduced once for each fixed width.
                int columnCount = table.getColumnCount();
                
                // Sums the fixed widths and counts the flexible columns. For example, a table 310
                // wide gives tableWidth 300, and widths {MAX_VALUE, 100, MAX_VALUE} give a fixed
                // total of 100 and columnCount 2.
                for (int i = 0; i < mColumnWidths.length; i++) {
                    if (mColumnWidths[i] != Integer.MAX_VALUE) {
                        // hard-coded column with
                        fixedColumnsWidhth = fixedColumnsWidhth + mColumnWidths[i];
                        columnCount--;
                    }
                }
                
                //... now resize the table widths
                tableWidth = tableWidth - fixedColumnsWidhth;
                // Continuing the example, 300 - 100 leaves 200, so each flexible column gets 200 /
                // 2 = 100 and the middle column keeps 100; integer division drops any remainder.
                for (int i = 0; i < columns.length; i++) {
                    if (mColumnWidths[i] == Integer.MAX_VALUE) {
                        columns[i].setWidth(tableWidth / columnCount);
                    } else {
                        columns[i].setWidth(mColumnWidths[i]);
                    }
                }
            }
        }
    }
}
