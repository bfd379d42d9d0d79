/*
 * Base for viewer wrappers that hold a JFace StructuredViewer and a context menu and keep the menu
 * attached to the viewer. A new viewer gets tooltips and any menu already stored, and a new menu
 * is attached to the current viewer. Subclasses supply the current viewer context.
 */
package com.dranero.util.ui.viewer;

import com.dranero.util.ui.ToolTipSupport;
import com.dranero.util.ui.menu.context.ContextMenu;
import com.dranero.util.ui.menu.context.IContextMenu;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class SapViewer implements ISapViewer {

    private StructuredViewer viewer;
    private IContextMenu     contextMenu;

    protected StructuredViewer getViewer() {
        return viewer;
    }

    protected void setViewer(StructuredViewer viewer) {
        // Null and an equal viewer are both ignored, so tooltips and the menu are set up only once
        // for each viewer.
        if ((viewer != null) && !viewer.equals(getViewer())) {
            this.viewer = viewer;
            ToolTipSupport.activateToolTips((ContentViewer) this.viewer);
            IContextMenu contextMenu = getContextMenu();
            if (contextMenu != null) {
                ContextMenu.setContextMenuToStructuredViewer(viewer, contextMenu);
            }
        }
    }

    public IContextMenu getContextMenu() {
        return this.contextMenu;
    }

    public void setContextMenu(IContextMenu contextMenu) {
        if ((contextMenu != null) && !contextMenu.equals(getContextMenu())) {
            ContextMenu.setContextMenuToStructuredViewer(getViewer(), contextMenu);
        }
        // The menu is stored even when it is null or unchanged, but only a new non-null menu is
        // attached.
        this.contextMenu = contextMenu;
    }

    public abstract IViewerContext getCurrentViewerContext();
}
