/*
 * Buttoned section whose content pane holds a tree viewer over a TreeModel, with the buttons
 * beside it. The section listens to the tree and remembers its first selected item. Tree events
 * stop there, while events from other widgets go on to the inherited button handling. A context
 * menu on the tree is cleared and refilled from the registered menu providers each time it opens.
 * The selection listener methods work on the tree and so need initButtonedSection to have run.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.viewer.tree.ISapTreeViewer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class TreeSection extends SectionWithButtons implements ITreeSection, SelectionListener {

    private TreeModel mTreeModel = null;
    private ISapTreeViewer mTreeViewer = null;
    /**
     * First item of the most recent tree selection, or null when that selection was empty; also
     * null before any selection.
     */
    private TreeItem mSelection = null;

    private Menu mContextMenu = null;

    // The menu providers

    private Vector mMenuProviders = new Vector();


    public TreeSection(
        final TreeModel treeModel,
        final IWidgetFactory widgetFactory,
        final String title,
        final String description,
        final String[] buttonNames) {

        this(treeModel, widgetFactory, title, description, buttonNames, null);
    }


    public TreeSection(
        final TreeModel treeModel,
        final IWidgetFactory widgetFactory,
        final String title,
        final String description,
        final String[] buttonNames,
        final boolean[] containerParamenterBuffer) {

        // The content pane gets one column for the tree; the flag array may be null, which leaves
        // every button enabled.
        super(widgetFactory, 1, false, title, description, buttonNames, containerParamenterBuffer);

        mTreeModel = treeModel;
    }


    public TreeModel getTreeModel() {

        return mTreeModel;
    }


    public ISapTreeViewer getTreeViewer() {

        return mTreeViewer;
    }


    /**
     * Unlike the table variant, this method is not final, so a subclass may replace how the tree
     * and its menu are set up.
     */
    public void initButtonedSection(IGridLayoutPane buttonedSectionPane) {

        IGridLayoutData treeLayout = buttonedSectionPane.createGridLayoutData(SWT.FILL, SWT.FILL,
                true, true, 1, 1);

        mTreeViewer = buttonedSectionPane.addSapTreeViewer(mTreeModel, treeLayout);
        // Registers this section, so tree selections reach widgetSelected in addition to any
        // listeners added later through addSelectionListener.
        mTreeViewer.getTree().addSelectionListener(this);

        // init Context Menu
        mContextMenu = new Menu(mTreeViewer.getTree());
        mTreeViewer.getTree().setMenu(mContextMenu);
        mContextMenu.addMenuListener(new ContextMenuListener());
    }

    protected final void preInitButtonedSection(final IGridLayoutPane buttonedSectionPane)
    {
    }

    protected final void postInitButtonedSection(final IGridLayoutPane buttonedSectionPane)
    {
    }


    /**
     * Requires initButtonedSection to have run, since the tree viewer is created there.
     */
    public void addSelectionListener(SelectionListener selectionListener) {

        mTreeViewer.getTree().addSelectionListener(selectionListener);
    }


    public void removeSelectionListener(SelectionListener selectionListener) {

        mTreeViewer.getTree().removeSelectionListener(selectionListener);
    }


    public void widgetDefaultSelected(SelectionEvent event) {

        widgetSelected(event);
    }


    public void widgetSelected(SelectionEvent event) {

        if (event.widget instanceof Tree)
        {
            Tree tree = (Tree) (event.widget);
            TreeItem[] selection = tree.getSelection();
            // If several items are selected, only the first is kept.
            mSelection = selection.length > 0 ? selection[0] : null;
        }
        else
        {

            // Only events from widgets other than the tree are forwarded, so a tree selection
            // never raises a ButtonClickedEvent.
            super.widgetSelected(event);
        }
    }

    public void addMenuProvider(IMenuProvider menuprovider) {

        mMenuProviders.add(menuprovider);
    }


    public void removeMenuProvider(IMenuProvider menuprovider) {

        mMenuProviders.remove(menuprovider);
    }

    // The context menu listener

    private class ContextMenuListener implements MenuListener {

        public void menuHidden(MenuEvent event) {

            // do nothing
        }


        /**
         * Each opening disposes all current items and then asks every provider to append its
         * entries to the same menu, in the order the providers were added.
         */
        public void menuShown(MenuEvent event) {

            if (event.widget instanceof Menu) {

                Menu menu = (Menu) event.widget;

                // Clear the menu

                MenuItem[] menuitems = menu.getItems();

                for (int i = 0; i < menuitems.length; i++) {

                    menuitems[i].dispose();
                }
            }

            if (event.widget instanceof Menu) {

                Menu menu = (Menu) event.widget;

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
}
