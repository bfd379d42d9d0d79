/*
 * Buttoned section whose content pane holds a single table viewer over a TableModel, with the
 * buttons beside it. The section listens to the table itself, so a table selection both updates
 * the remembered selection index and passes through the inherited button handling. A context menu
 * attached to the table is emptied and rebuilt from the registered menu providers each time it
 * opens. On every resize the table width is split between columns with fixed widths and columns
 * marked as flexible. The listener add and remove methods work on the table and so need
 * initButtonedSection to have run.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.viewer.table.ISapTableViewer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.eclipse.swt.SWT;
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

public class TableSection extends SectionWithButtons implements ITableSection, SelectionListener {

    private TableModel mTableModel = null;
    private ISapTableViewer mTableViewer = null;
    /**
     * Last selection seen by widgetSelected or set through setSelectionIndex; it is -1 until then,
     * and it can return to -1 when the table reports no selection.
     */
    private int mSelectedIndex = -1;
    private boolean mSingleSelection = false;

    private Menu mContextMenu = null;

    // The menu providers

    private Vector mMenuProviders = new Vector();

    /**
     * One entry per model column, counted at construction; Integer.MAX_VALUE marks a flexible
     * column, and any other value is a fixed pixel width.
     */
    private int[] mColumnWidths = null;


    public TableSection(
        final TableModel tableModel,
        final IWidgetFactory widgetFactory,
        final String title,
        final String description,
        final String[] buttonNames) {

        this(tableModel, widgetFactory, title, description, buttonNames, null);
    }


    public TableSection(
        final TableModel tableModel,
        final IWidgetFactory widgetFactory,
        final String title,
        final String description,
        final String[] buttonNames,
        final boolean[] buttonsEnabled) {

        this(tableModel, widgetFactory, title, description, buttonNames, buttonsEnabled, false);
    }

    public TableSection(
        final TableModel tableModel,
        final IWidgetFactory widgetFactory,
        final String title,
        final String description,
        final String[] buttonNames,
        final boolean[] containerParamenterBuffer,
        final boolean singleSelection) {

        super(widgetFactory, 1, false, title, description, buttonNames, containerParamenterBuffer);

        mTableModel = tableModel;
        mSingleSelection = singleSelection;

        // Per default we set the widths to Integer.MAX_VALUE to mark columns whose width
        // is shared out evenly when the table is resized

        initColumnWidths();
    }

    private void initColumnWidths() {

        // Reads the model's column count once, so columns the model gains later get no entry here.
        mColumnWidths = new int[mTableModel.getColumnCount()];

        for (int i = 0; i < mColumnWidths.length; i++) {

            mColumnWidths[i] = Integer.MAX_VALUE;
        }
    }

    /**
     * Copies as many widths as both arrays allow and leaves the rest untouched; with three columns
     * and widths {120}, only column 0 becomes fixed at 120. Passing Integer.MAX_VALUE makes a
     * column flexible again.
     */
    public void setColumnWidths(int[] widths) {

        for (int i = 0; i < widths.length & i < mColumnWidths.length; i++) {

            mColumnWidths[i] = widths[i];
        }
    }

    public TableModel getTableModel() {

        return mTableModel;
    }


    public ISapTableViewer getTableViewer() {

        return mTableViewer;
    }


    /**
     * Final, as are the empty hooks below, so subclasses cannot change how the table, its menu and
     * its listeners are wired.
     */
    public final void initButtonedSection(IGridLayoutPane buttonedSectionPane) {

        IGridLayoutData tableLayout = buttonedSectionPane.createGridLayoutData(SWT.FILL, SWT.FILL,
                true, true);

        mTableViewer = buttonedSectionPane.addSapTableViewer(mTableModel, tableLayout,
                mSingleSelection);
        // Registers this section, so table selections reach widgetSelected alongside button
        // clicks.
        mTableViewer.getTable().addSelectionListener(this);

        // init Context Menu
        mContextMenu = new Menu(mTableViewer.getTable());
        mTableViewer.getTable().setMenu(mContextMenu);
        // The menu is created empty; entries appear only when it is shown.
        mContextMenu.addMenuListener(new ContextMenuListener());

        mTableViewer.getTable().getColumnCount();

        mTableViewer.getTable().addControlListener(new TableControlListener());
    }

    protected final void preInitButtonedSection(final IGridLayoutPane buttonedSectionPane)
    {
    }

    protected final void postInitButtonedSection(final IGridLayoutPane buttonedSectionPane)
    {
    }


    /**
     * Requires initButtonedSection to have run, since the table viewer is created there.
     */
    public void addSelectionListener(SelectionListener selectionListener) {

        mTableViewer.getTable().addSelectionListener(selectionListener);
    }


    public void removeSelectionListener(SelectionListener selectionListener) {

        mTableViewer.getTable().removeSelectionListener(selectionListener);
    }


    public void addFocusListener(FocusListener focusListener) {

        mTableViewer.getTable().addFocusListener(focusListener);
    }


    public void removeFocusListener(FocusListener focusListener) {

        mTableViewer.getTable().removeFocusListener(focusListener);
    }


    public void widgetDefaultSelected(SelectionEvent event) {

        widgetSelected(event);
    }


    /**
     * The index is recorded before delegating; the superclass then ignores the event because the
     * widget is not a Button.
     */
    public void widgetSelected(SelectionEvent event) {

        if (event.widget instanceof Table) {

            // It's OK, it's a table click
            Table table = (Table) event.widget;

            if (table.equals(mTableViewer.getTable())) {

                mSelectedIndex = table.getSelectionIndex();
            }
        }

        super.widgetSelected(event);
    }

    public void addMenuProvider(IMenuProvider menuprovider) {

        mMenuProviders.add(menuprovider);
    }


    public void removeMenuProvider(IMenuProvider menuprovider) {

        mMenuProviders.remove(menuprovider);
    }


    public int getSelectionIndex() {

        return mSelectedIndex;
    }

    /**
     * Defines the selected index. Indices outside the item range of the table will be ignored.
     * 
     * @param selectedIndex
     *            The index to select
     */
    public void setSelectionIndex(final int selectedIndex) {

        // Out-of-range values leave both the table selection and the stored index unchanged; for a
        // table with 5 items, 0 to 4 are applied and 5 or -1 are ignored.
        if (selectedIndex > -1 && selectedIndex < mTableViewer.getTable().getItemCount()) {
            mTableViewer.getTable().select(selectedIndex);
            mSelectedIndex = selectedIndex;
        }
    }

    // The context menu listener

    private class ContextMenuListener implements MenuListener {

        public void menuHidden(MenuEvent event) {

            // do nothing
        }


        /**
         * Runs on each opening: it disposes every existing item, then lets each provider append
         * its entries in the order the providers were added, so the menu matches the providers at
         * the moment it opens.
         */
        public void menuShown(MenuEvent event) {

            Menu menu = (Menu) event.widget;

            if (event.widget instanceof Menu) {

                // Clear the menu

                MenuItem[] menuitems = menu.getItems();

                for (int i = 0; i < menuitems.length; i++) {

                    menuitems[i].dispose();
                }
            }

            if (event.widget instanceof Menu) {

                // update Context Menu entries

                Enumeration menuproviders = mMenuProviders.elements();

                while (menuproviders.hasMoreElements()) {

                    IMenuProvider menuprovider = (IMenuProvider) menuproviders.nextElement();

                    // Now we let the menu provider add it's entries

                    menuprovider.addItems(menu);
                }
            }


        }

    }

    // Distributes the table width over the columns on resize

    private class TableControlListener implements ControlListener {

        public void controlMoved(ControlEvent event) {

            // Nichts-Tun

        }


        /**
         * Example: a 510-pixel table with widths {100, MAX, MAX} gives a usable width of 500, a
         * fixed sum of 100 and 2 flexible columns, so each flexible column gets 400 / 2 = 200 and
         * column 0 gets 100; integer division drops any remainder.
         */
        public void controlResized(ControlEvent event) {

            if (event.widget instanceof Table) {

                // It's OK, it's a table

                Table table = (Table) event.widget;
                // Leaves 10 pixels of the reported width unassigned.
                int tableWidth = table.getSize().x - 10;
                int colWidth = 0;
                int freeColumnsWidth = 0;

                TableColumn[] columns = table.getColumns();

                int mColumnIndex;
                int columnCount = table.getColumnCount();

                // Counts down from the table's column count once per fixed entry to get the number
                // of flexible columns, while summing the fixed widths.
                for (mColumnIndex = 0; mColumnIndex < mColumnWidths.length; mColumnIndex++) {

                    if (mColumnWidths[mColumnIndex] != Integer.MAX_VALUE) {

                        freeColumnsWidth += mColumnWidths[mColumnIndex];
                        columnCount--;
                    }
                }

                colWidth = tableWidth - freeColumnsWidth;

                // Indexes mColumnWidths by table column, so the table must not have more columns
                // than the model reported at construction.
                for (mColumnIndex = 0; mColumnIndex < columns.length; mColumnIndex++) {

                    if (mColumnWidths[mColumnIndex] == Integer.MAX_VALUE) {

                        columns[mColumnIndex].setWidth(colWidth / columnCount);
                    } else {

                        columns[mColumnIndex].setWidth(mColumnWidths[mColumnIndex]);
                    }
                }
            }

        }

    }
}
