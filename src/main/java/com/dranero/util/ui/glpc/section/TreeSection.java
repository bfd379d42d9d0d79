/*
 * Section that shows a TreeModel in a tree viewer next to the inherited buttons.
 * initButtonedSection, run from SectionWithButtons.initSection, creates the viewer and registers
 * this object for its selection events. It also attaches a context menu that is rebuilt from the
 * registered menu providers each time it opens. widgetSelected splits events: tree selections
 * update the remembered selected item, and everything else goes to the button handling in
 * SectionWithButtons.
 */
package com.dranero.util.ui.glpc.section;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.viewer.tree.ISapTreeViewer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeModel;

import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Extended Section layout with a tree viewer on top
 * 
 */
public class TreeSection extends SectionWithButtons implements ITreeSection, SelectionListener {
    private TreeModel mTreeModel        = null;
    private ISapTreeViewer mTreeViewer    = null;
    /**
     * First item of the tree's current selection, or null when nothing is selected or no selection
     * has happened yet.
     */
    private TreeItem mSelection         = null;
    private Menu mContextMenu           = null;
    /**
     * Menu providers asked, in registration order, to fill the context menu each time it opens.
     */
    private Vector mMenuProviders       = new Vector();
    
    /**
     * @see SectionWithButtons#SectionWithButtons(IWidgetFactory, int, boolean, String, String, String[])
     * 
     */
    public TreeSection(TreeModel treeModel, IWidgetFactory widgetFactory, String title, String description, String[] buttons) {
        this(treeModel, widgetFactory, title, description, buttons, null);
    }
    
    /**
     * @see SectionWithButtons#SectionWithButtons(IWidgetFactory, int, boolean, String, String, String[], boolean[])
     * 
     */
    public TreeSection(TreeModel treeModel, IWidgetFactory widgetFactory, String title, String description, String[] buttons, boolean[] buttonsEnabled) {
        // Fixes the user area at one column with unequal widths; unlike TableSection, there is no
        // single-selection option.
        super(widgetFactory, 1, false, title, description, buttons, buttonsEnabled);
        
        mTreeModel = treeModel;
    }
    
    //@override
    public TreeModel getTreeModel() {
        return mTreeModel;
    }
    
    //@override
    public ISapTreeViewer getTreeViewer() {
        return mTreeViewer;
    }
    
    /**
     * Called by SectionWithButtons.initSection to add the tree widget
     */
    public void initButtonedSection( IGridLayoutPane glp ) {
        // add a tree with (1 column & 1 row) filling 
        //   the whole ".grow HV" 
        IGridLayoutData gd = glp.createGridLayoutData(
                4, 4, 
                true, true, 1, 1);
        
        // Must come before the selection and menu calls below, which all go through the viewer's
        // tree.
        mTreeViewer = glp.addSapTreeViewer(mTreeModel, gd);
        // Tree selections come back to widgetSelected here, the same handler the buttons use.
        mTreeViewer.getTree().addSelectionListener(this);
        
        // Add a context-menu
        mContextMenu = new Menu(mTreeViewer.getTree());
        mTreeViewer.getTree().setMenu(mContextMenu);
        // The listener rebuilds the menu on each show, so providers registered later still
        // contribute.
        mContextMenu.addMenuListener(new ContextMenuListener());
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
        // Delegates to the tree, so it only works after initButtonedSection has created the
        // viewer.
        mTreeViewer.getTree().addSelectionListener(listener);
    }
    
    //@override
    public void removeSelectionListener(SelectionListener listener) {
        mTreeViewer.getTree().removeSelectionListener(listener);
    }

    
    //@override
    public void widgetDefaultSelected( SelectionEvent e ) {
        widgetSelected(e);
    }
    
    //@override
    public void widgetSelected( SelectionEvent e ) {
        // Button clicks do not come from a Tree, so they go to the parent, which raises
        // ButtonClickedEvent with the matching button index.
        if (!(e.widget instanceof Tree)) {
            super.widgetSelected( e );
            return;
        }
        
        Tree tree = (Tree) e.widget;
        TreeItem[] selection = tree.getSelection();
        // Only the first selected item is kept, and an empty selection resets it to null; tree
        // events are not passed to the parent.
        mSelection = selection.length > 0 ? selection[0] : null;
    }
    
    //@override
    public void addMenuProvider(IMenuProvider provider) {
        // Vector allows duplicates, so a provider added twice contributes its items twice, and one
        // remove call drops only its first occurrence.
        mMenuProviders.add(provider);
    }
    
    //@override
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
            // Events from anything other than a Menu are ignored before the cast.
            if (!(e.widget instanceof Menu)) {
                return;
            }
            
            Menu menu = (Menu) e.widget;
            MenuItem[] items = menu.getItems();
            
            // Disposing the previous items first keeps repeated openings from stacking duplicate
            // entries.
            for (int i = 0; i < items.length; i++) {
                items[i].dispose();
            }
            
            Enumeration enumeration = mMenuProviders.elements();
            while (enumeration.hasMoreElements()) {
                IMenuProvider provider = (IMenuProvider) enumeration.nextElement();
                // Each provider appends to the same menu, after the items of the providers
                // registered before it.
                provider.addItems(menu);
            }
        }
    }
}
