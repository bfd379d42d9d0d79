/*
 * Provides an editable table whose rows are kept in a hashtable keyed by each row's key and
 * mirrored into a JFace TableViewer that initContainer builds. The add and remove buttons take new
 * rows from the attached adapter or the cached selection and route them through addRows and
 * removeRows, which update the map and the viewer before notifying every registered
 * ITableModifyListener; the adapter is itself one of these listeners. Apart from changeRow's value
 * write, the mutators do nothing until the viewer exists, so initContainer must run first. Cell
 * edits reach changeRow through an inner cell modifier, and selection changes are cached and
 * forwarded to the listeners.
 */
package com.dranero.util.ui.reuse.table;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.reuse.GenericMultiTableComponent;
import com.dranero.util.ui.reuse.table.impl.TableContentProvider;
import com.dranero.util.ui.reuse.table.impl.TableLabelProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Editable table component driven by an {@link ITableAdapter}.
 * 
 */
public class TableComponent extends GenericMultiTableComponent implements IMutableTable, ITableComponent {

    /**
     * Grid columns requested through getUserGridNumOfColumns: in the TOP and BOTTOM layouts the
     * viewer spans both columns, while in LEFT the button pane takes one column and the viewer the
     * other.
     */
    private static final int NUM_OF_COLS = 2;

    private static final boolean EQUAL_SIZE_FLAG = false;

    /**
     * Attached adapter, which is also kept in tableModifyListener so that it receives every
     * notification.
     */
    private ITableAdapter tableAdapter;

    /**
     * A value of -1 means no sort column; the value is only stored and returned here.
     */
    private int sortColumn = -1;

    /**
     * Read only when createTableViewer runs, so changing it afterwards does not alter a viewer
     * that already exists.
     */
    private boolean multiSelection = true;
    
    private Boolean[] readOnlyColumns = new Boolean[0];

    /**
     * Maps each row key to its ITableRow and also serves as the viewer's input; a row with an
     * equal key replaces the earlier one.
     */
    private Hashtable tableRows = new Hashtable();

    /**
     * Listeners in registration order, including the current adapter; each mutator walks this list
     * after changing the table.
     */
    private Vector tableModifyListener = new Vector();

    /**
     * Last selection reported by the viewer; it starts empty so that the remove button never hands
     * a null array to removeRows.
     */
    private ITableRow[] selectedTableRows = new ITableRow[0];

    /**
     * create a new {@link TableComponent} driven by the given adapter.
     * 
     * @param adapter
     *            the {@link ITableAdapter}'s reference used as callback
     *            in the pre-defined table component.
     */
    public TableComponent(ITableAdapter adapter) {
        super();
        // Registers the adapter as a modify listener as well as storing it.
        setTableAdapter(adapter);
    }

    /*
     * this implementation does the clear on the table - without notifying any
     * listeners.
     */
    private void intClear() {
        // Each stored row is removed from the viewer before the map is cleared, because clearing
        // first would leave nothing to enumerate; the callers check that the viewer exists.
        for (Enumeration tabRowEnum = getTableRows().elements(); tabRowEnum.hasMoreElements();) {
            ITableRow p = (ITableRow) tabRowEnum.nextElement();
            getTableViewer().remove(p);
        }
        getTableRows().clear();
    }

    /*
     * this implementation adds (or updates) a set of rows in the table -
     * without notifying any listeners.
     */
    private void intAddRows(ITableRow[] rows) {
        for (int r = 0; r < rows.length; r++) {
            // put returns the previous row stored under the same key. An existing key refreshes
            // the viewer item in place and a new key adds one, so re-adding a known key replaces
            // the entry and leaves the row count unchanged.
            Object oldTableEntry = getTableRows().put(rows[r].getKey(), rows[r]);
            if (oldTableEntry != null) {
                ((StructuredViewer) getTableViewer()).update(rows[r], null);
            } else {
                getTableViewer().add(rows[r]);
            }
        }
        ((StructuredViewer) getTableViewer()).setSelection(new StructuredSelection(rows));
    }

    /*
     * this implementation does remove a set of rows from the table - without
     * notifying any listeners.
     */
    private void intRemoveRows(ITableRow[] rows) {
        for (int r = 0; r < rows.length; r++) {
            // Removal goes by key, so the viewer drops the stored instance, which may be a
            // different object than the one passed in; unknown keys are skipped.
            ITableRow oldRow = (ITableRow) getTableRows().remove(rows[r].getKey());
            if (oldRow != null) {
                getTableViewer().remove(oldRow);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#addRow(com.dranero.util.ui.
     * reuse.table.ITableRow)
     */
    public void addRow(ITableRow row) {
        // Wraps the single row so that it takes the same path and listener notification as
        // addRows.
        ITableRow[] additionalRows = { row };
        addRows(additionalRows);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#addRows(com.dranero.util.ui
     * .reuse.table.ITableRow[])
     */
    public void addRows(ITableRow[] rows) {
        TableViewer tabViewer = getTableViewer();
        // Before initContainer there is no viewer, so neither the table nor any listener is
        // touched.
        if (tabViewer != null) {
            intAddRows(rows);
            for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                // The adapter is among these listeners; AbstractTableAdapter.rowsAdded creates a
                // model object for each row whose user object is still null.
                tabModListener.rowsAdded(rows);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#removeRow(com.dranero.util.
     * ui.reuse.table.ITableRow)
     */
    public void removeRow(ITableRow row) {
        ITableRow[] removalRows = { row };
        removeRows(removalRows);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#removeRows(com.dranero.util
     * .ui.reuse.table.ITableRow[])
     */
    public void removeRows(ITableRow[] rows) {
        TableViewer tabViewer = getTableViewer();
        if (tabViewer != null) {
            intRemoveRows(rows);
            for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                // Listeners receive the array exactly as passed, including rows whose keys were
                // not in the table.
                tabModListener.rowsRemoved(rows);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.reuse.table.IMutableTable#clearTable()
     */
    public void clearTable() {
        TableViewer tabViewer = getTableViewer();
        if (tabViewer != null) {
            intClear();
            for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                // Listeners get no row data, only the fact that the table was cleared.
                tabModListener.tableCleared();
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#changeRow(com.dranero.util.ui
     * .reuse.table.ITableRow, int, java.lang.String)
     */
    public void changeRow(ITableRow row, int colNum, String value) {
        // Looks up the stored row by key; a row that is not in the table is ignored completely.
        ITableRow tabRow = (ITableRow) getTableRows().get(row.getKey());
        if (tabRow != null) {
            // colNum must be a valid index into the row's values array.
            tabRow.getValues()[colNum] = value;
            TableViewer tabViewer = getTableViewer();
            // The stored value changes even without a viewer, but the refresh and the listener
            // calls happen only once a viewer exists.
            if (tabViewer != null) {
                ((StructuredViewer) tabViewer).update(tabRow, null);
                for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                    ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                    // Listeners receive the caller's row rather than the stored row found by key.
                    tabModListener.rowChanged(row, colNum, value);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#initializeTable(com.dranero
     * .util.ui.reuse.table.ITableRow[])
     */
    public void initializeTable(ITableRow[] rows) {
        TableViewer tabViewer = getTableViewer();
        if (tabViewer != null) {
            // Clearing and adding are done silently, so listeners see a single tableInitialized
            // call instead of tableCleared followed by rowsAdded.
            intClear();
            intAddRows(rows);
            for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                // call the listener with the given set of rows.
                tabModListener.tableInitialized(rows);
            }
        }
    }

    // *********************
    // Table/ Viewer setup *
    // *********************

    /*
     * internal implementation of {@link ISelectionChangedListener} to be
     * notified about table selections local to the table - the users are
     * notified about selections by {@link #selectionChanged(ITableRow[])}
     * methods.
     */
    private class InnerTableSelectionListener implements ISelectionChangedListener {

        public void selectionChanged(SelectionChangedEvent event) {

            if (event.getSelection() instanceof IStructuredSelection) {
                IStructuredSelection sel = (IStructuredSelection) event.getSelection();
                // The remove button is enabled only while at least one row is selected.
                TableComponent.super.setRemoveEnabled((sel.size() > 0));
                ITableRow tableRows[] = new ITableRow[sel.size()];
                Iterator keyIter = sel.iterator();
                int count = 0;
                while (keyIter.hasNext()) {
                    // Copies the selection in iteration order; every element is cast to ITableRow,
                    // matching the rows placed in the viewer.
                    tableRows[count++] = (ITableRow) keyIter.next();
                }
                // Cached so that the remove button handler can read the selection later.
                setSelectedTableRows(tableRows);
                for (Enumeration listenerEnum = getTableModifyListener().elements(); listenerEnum.hasMoreElements();) {
                    ITableModifyListener tabModListener = (ITableModifyListener) listenerEnum.nextElement();
                    tabModListener.selectionChanged(tableRows);
                }
            }
        }
    }

    /* internal implementation of editing elements of the table. */
    private class InnerTabelCellModifier implements ICellModifier {

        /* false, if the column indicated by the property is 
         * {@link ITableColumn#isReadOnly()}. 
         */
        public boolean canModify(Object element, String property) {
            // Column properties are labels, so the property is turned into a column number before
            // the read-only flag is checked; an unknown property yields -1 and stays editable.
            boolean[] readOnlyColumns = TableUtil.getMappedReadOnlyFlags(getColumns());
        	int colNum = getColumnNumber(property);
        	if ((colNum >= 0) && (readOnlyColumns.length > colNum) && (readOnlyColumns[colNum])){
        		return false;
        	}
            return true;
        }

        public Object getValue(Object element, String property) {
            int colNum = getColumnNumber(property);
            if (element instanceof ITableRow) {
                ITableRow tabRow = (ITableRow) element;
                // Values are indexed by column number, the same order as the mapped labels.
                return tabRow.getValues()[colNum];
            }
            return ""; //$NON-NLS-1$
        }

        /* when the table's entry was modified by the user, 
         * the change is committed to the table model.
         */
        public void modify(Object element, String property, Object value) {
            ITableRow tabRow = null;
            int colNum = getColumnNumber(property);

            // JFace hands modify the TableItem rather than the element, so the row is taken from
            // the item's data; a bare ITableRow is accepted as well.
            if (element instanceof TableItem) {
                TableItem tabItem = (TableItem) element;
                tabRow = (ITableRow) ((Widget) tabItem).getData();

            } else if (element instanceof ITableRow) {
                tabRow = (ITableRow) element;
            }

            if (tabRow != null) {
                // Requires a non-null value.
                String newValue = value.toString();
                // Going through changeRow refreshes the viewer and lets the listeners, including
                // the adapter, see the edit.
                changeRow(tabRow, colNum, newValue);
            }
        }

        /* get the number of the column from the property (aka usually the String token of the
         * columns label or short description.
         */
        private int getColumnNumber(String property) {
            // createTableViewer sets the labels as column properties, so a label's index in the
            // mapped-label array is its column number. For example, with PARAMETER_COLUMNS the
            // property "Value" matches at index 1, while an unknown property returns -1.
            int colNum = -1;
            String[] properties = TableUtil.getMappedColumnLabels(getColumns());
            for (int col = 0; col < properties.length; col++) {
                if (property.equals(properties[col])) {
                    colNum = col;
                    // Jumping col past the end stops the loop at the first matching label.
                    col = properties.length; // found - finish loop !!
                }
            }
            return colNum;

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#addTableModifyListener(com
     * .dranero.util.ui.reuse.table.ITableModifyListener)
     */
    public boolean addTableModifyListener(ITableModifyListener modListener) {
        // Vector.add always returns true and allows duplicates, so a listener added twice is
        // notified twice.
        return getTableModifyListener().add(modListener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.IMutableTable#removeTableModifyListener(
     * com.dranero.util.ui.reuse.table.ITableModifyListener)
     */
    public boolean removeTableModifyListener(ITableModifyListener modListener) {
        // Vector.remove drops only the first occurrence of the listener.
        return getTableModifyListener().remove(modListener);
    }

    /*
     * method creates the table viewer within a pane using the given grid layout
     * data.
     */
    private void createTableViewer(IGridLayoutPane userArea, int xSpan, int ySpan) {
      
    // The labels serve both as column headers and as column properties; the mapping requires
    // column numbers 0 to n-1, each used exactly once.
    String[] colLabels = TableUtil.getMappedColumnLabels(getColumns());
      int[] colWidths = TableUtil.getMappedColumnWidths(getColumns());
      TableViewer tabViewer = userArea.addTableViewer(isMultiSelection(), colLabels,
                colWidths, userArea.createGridLayoutData(SWT.FILL,
                        SWT.FILL, true, true, xSpan, ySpan));
        ((TableViewer) tabViewer).setLabelProvider(new TableLabelProvider());
        ((StructuredViewer) tabViewer).setContentProvider(new TableContentProvider());
        ((TableViewer) tabViewer).setColumnProperties(colLabels);
        ((Viewer) tabViewer).addSelectionChangedListener(new InnerTableSelectionListener());
        ((TableViewer) tabViewer).setCellModifier(new InnerTabelCellModifier());
        ((StructuredViewer)tabViewer).setInput(getTableRows());
        // Stored last; once it is set, the public mutators stop being no-ops.
        setTableViewer(tabViewer);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.IGenericComponent#initContainer(com.dranero.util
     * .ui.pane.IGridLayoutPane)
     */
    public void initContainer(IGridLayoutPane userArea) {
        SelectionListener addButtonListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The adapter supplies the new rows, and addRows then displays them and notifies
                // it as a listener.
                ITableRow[] additionalRows = getTableAdapter().getNewRows();
                addRows(additionalRows);
            }
        };

        SelectionListener removeButtonListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Removes whatever InnerTableSelectionListener last cached.
                ITableRow[] removeableRows = getSelectedTableRows();
                removeRows(removeableRows);
            }
        };

        // Any orientation other than these four builds neither the buttons nor the viewer.
        switch (getButtonOrientation()) {
        case SWT.TOP:
            // The two-column button pane is created before the viewer, which spans both grid
            // columns, so the buttons sit above the table.
            IGridLayoutPane buttonPane = userArea.addGridLayoutPane(2, false, userArea
                    .createGridLayoutData(SWT.BEGINNING, SWT.BEGINNING, false, false));
            createAddButton(buttonPane, addButtonListener);
            createRemoveButton(buttonPane, removeButtonListener);
            createTableViewer(userArea, 2, 1);
            break;
        case SWT.BOTTOM:
            // The viewer is created first, so the button pane lands below it.
            createTableViewer(userArea, 2, 1);
            buttonPane = userArea.addGridLayoutPane(2, false, userArea.createGridLayoutData(SWT.BEGINNING,
                    SWT.BEGINNING, false, false));
            createAddButton(buttonPane, addButtonListener);
            createRemoveButton(buttonPane, removeButtonListener);
            break;
        case SWT.LEFT:
            // A one-column button pane spanning two rows is created before the viewer and so takes
            // the first grid column, while the viewer fills the other column across two rows.
            buttonPane = userArea.addGridLayoutPane(1, true, userArea.createGridLayoutData(SWT.BEGINNING,
                    SWT.BEGINNING, false, false, 1, 2));
            createTableViewer(userArea, 1, 2);
            createAddButton(buttonPane, addButtonListener);
            createRemoveButton(buttonPane, removeButtonListener);
            break;
        case SWT.RIGHT:
            buttonPane = userArea.addGridLayoutPane(1, true, userArea.createGridLayoutData(SWT.BEGINNING,
                    SWT.BEGINNING, false, false, 1, 2));
            createTableViewer(userArea, 1, 2);
            createAddButton(buttonPane, addButtonListener);
            createRemoveButton(buttonPane, removeButtonListener);
            break;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.IGenericComponent#getUserGridNumOfColumns()
     */
    public int getUserGridNumOfColumns() {
        return NUM_OF_COLS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.IGenericComponent#isUserGridEqualColSize()
     */
    public boolean isUserGridEqualColSize() {
        return EQUAL_SIZE_FLAG;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#setSortColumn(int)
     */
    public void setSortColumn(int sortColumn) {
        // Only stored here; nothing in this class sorts by it.
        this.sortColumn = sortColumn;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.reuse.table.ITableComponent#getSortColumn()
     */
    public int getSortColumn() {
        return this.sortColumn;
    }

    /**
     * gets the current (map of all rows) of all table rows.
     * 
     * @return the (map of all) table rows in the table.
     */
    protected Hashtable getTableRows() {
        // Returns the live map, so changes made through it bypass both the viewer and the
        // listeners.
        return tableRows;
    }

    /**
     * gets the {@link Vector} of {@link ITableModifyListener}'s currently
     * attached.
     * 
     * @return the attached {@link ITableModifyListener}'s.
     */
    protected Vector getTableModifyListener() {
        return tableModifyListener;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#isMultiSelection()
     */
    public boolean isMultiSelection() {
        return multiSelection;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#setMultiSelection(boolean)
     */
    public void setMultiSelection(boolean multiSelection) {
        // When isComposable() is false, throwFeatureNotModifyableException is called before the
        // flag is assigned.
        if (!isComposable()) {
            throwFeatureNotModifyableException("Multiple selection");
        }
        this.multiSelection = multiSelection;
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.reuse.table.ITableComponent#getColumns()
     */
    public ITableColumn[] getColumns() {
        // Columns always come from the adapter, so a null adapter makes this throw a
        // NullPointerException.
        return getTableAdapter().getColumns();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#getSelectedTableRows()
     */
    public ITableRow[] getSelectedTableRows() {
        return selectedTableRows;
    }

    /*
     * set the array of currently selected rows. 
     */
    private void setSelectedTableRows(ITableRow[] selectedTableRows) {
        // Receives the array built in the selection listener.
        this.selectedTableRows = selectedTableRows;
    }

    /**
     * get the registered {@link ITableAdapter} for the
     * {@link ITableComponent}.
     * 
     * @return the attached {@link ITableAdapter}.
     */
    public ITableAdapter getTableAdapter() {
        return tableAdapter;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#refreshFromAdapter()
     */
    public void refreshFromAdapter() {
        // Reloads through initializeTable, so it does nothing before initContainer has created the
        // viewer.
        initializeTable(getTableAdapter().getInitialRows());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dranero.util.ui.reuse.table.ITableComponent#setTableAdapter(com.dranero
     * .util.ui.reuse.table.ITableAdapter)
     */
    public void setTableAdapter(ITableAdapter adapter) {
        // Swaps the adapter in the listener list: the previous adapter, null on the first call
        // where remove finds nothing, stops getting events, and the new one is appended after any
        // existing listeners.
        getTableModifyListener().remove(this.tableAdapter);
        getTableModifyListener().add(adapter);
        this.tableAdapter = adapter;
    }
}
