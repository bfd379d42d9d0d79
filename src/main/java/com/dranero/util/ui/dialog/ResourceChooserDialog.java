/*
 * Lets the user pick one workspace resource from a tree of projects, folders and files, optionally
 * accepting only files. The caller chooses a root container or a set of projects through an open
 * overload and may add ViewerFilters before or after the tree exists. After open returns, the
 * caller reads getSelectedResource. createDialogArea builds the tree, applies the stored filters,
 * sets the input and preselects the default resource. A selection listener then records the chosen
 * resource and, in files-only mode, enables OK only when that resource is a file.
 */
package com.dranero.util.ui.dialog;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * A modal project resource extraction dialog that allows
 * a user to select either files or directories.
 */
public class ResourceChooserDialog extends Dialog {

    /**
     * When true, OK is enabled only while the current resource is an IFile.
     */
    private boolean filesOnlyChooser;
    private String title;

    private String message;
    protected TreeViewer viewer;
    /**
     * The last resource chosen. It is not reset by Cancel, so the code returned by open tells
     * whether the user confirmed it.
     */
    private IResource currentResource;

    /**
     * Filters are kept here so ones added before the dialog opens can be applied when the viewer
     * is created.
     */
    private ArrayList resourceFilter = new ArrayList();

    /**
     * Tree input; null means the whole workspace root is shown.
     */
    private IContainer root;
    private IResource defaultSelection;
    private IProject[] rootProjects;

    public ResourceChooserDialog(final Shell parentShell,
                                 final String title,
                                 final String msg) {
        this(parentShell, title, msg, false);
    }

    public ResourceChooserDialog(final Shell parentShell,
                                 final String title,
                                 final String msg,
                                 final boolean filesOnly) {

        super(parentShell);

        this.title    = title;
        this.message  = msg;

        this.filesOnlyChooser = filesOnly;
    }

    public int open() {
        return(super.open());
    }

    /**
     * root and defaultSelection must be set before super.open, which builds the dialog area that
     * reads them.
     */
    public int open(IContainer root,
                    IResource defaultSelection) {
        this.root = root;
        this.defaultSelection = defaultSelection;
        return(super.open());
    }

    /**
     * The tree input stays whatever root holds, the workspace root when unset; the added
     * ProjectFilter hides every project not in the array.
     */
    public int open(IProject[] rootProjects,
                    IResource defaultSelection) {
        addResourceFilter(new ProjectFilter(this, rootProjects));
        this.defaultSelection = defaultSelection;
        return(super.open());
    }

    public void addResourceFilter(final ViewerFilter filter) {

        // Removing first means adding an equal filter again does not leave two entries in the
        // list.
        resourceFilter.remove(filter);
        resourceFilter.add(filter);

        // Once the tree exists the filter applies straight away; before that, decorateViewer
        // applies it.
        if (viewer != null)
            viewer.addFilter(filter);
    }

    public void removeFilter(final ViewerFilter filter) {
        resourceFilter.remove(filter);

        if (viewer != null)
            viewer.removeFilter(filter);
    }

    /**
     * A null title leaves the shell text unset.
     */
    protected void configureShell(final Shell shell) {
        super.configureShell(shell);
        if (title != null) {
            shell.setText(title);
        }
    }

    public IResource getSelectedResource() {
        return currentResource;
    }

    // create a Workbench resource viewer in the dialog
    protected Control createDialogArea(final Composite parent) {

        // A single-column grid holding only the tree.
        IGridLayoutPane pane = PaneFactory.createGridLayoutPane(parent, 1);
        
        viewer = pane.addTreeViewer(false);

        GridData data = new GridData(GridData.GRAB_HORIZONTAL |
                                     GridData.GRAB_VERTICAL |
                                     GridData.FILL_BOTH);
        data.widthHint = 300;
        data.heightHint = 300;
        viewer.getTree().setLayoutData(data);
        // Providers must be set before setInput, since a JFace viewer with no content provider
        // cannot take input.
        decorateViewer(viewer);

        if (root != null)
            viewer.setInput(root);
        else
            viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

        // instanceof also rules out null, so with no default nothing is preselected and
        // currentResource stays null. reveal expands the parent items so the preselected item is
        // visible.
        if (defaultSelection instanceof IResource) {
            viewer.reveal(defaultSelection);
            viewer.setSelection(new StructuredSelection(defaultSelection));
            currentResource = defaultSelection;
        }

        // Added after the preselection, so the OK state for the default is set by
        // createButtonsForButtonBar instead.
        viewer.addSelectionChangedListener(new MySelectionChangeListener());

        return pane.getComposite();
    }

    /**
     * Buttons are created after the dialog area, so this is the first point where OK can follow
     * the default selection; in files-only mode OK starts disabled unless that default is a file.
     */
    protected void createButtonsForButtonBar(final Composite parent) {
        super.createButtonsForButtonBar(parent);
        selectionHasChanged(currentResource);
    }

    /**
     * Called only once the buttons exist, so getButton does not return null here. Without
     * files-only mode, OK is left as it is.
     */
    protected void selectionHasChanged(final IResource currentResource) {

        if (filesOnlyChooser) {
            if (currentResource instanceof IFile)
                getButton(IDialogConstants.OK_ID).setEnabled(true);
            else
                getButton(IDialogConstants.OK_ID).setEnabled(false);
        }

        return;
    }

    // set the resource viewer's content and label provider.
    private void decorateViewer(final TreeViewer viewer) {

        viewer.setContentProvider(new WorkbenchContentProvider());
        viewer.setLabelProvider(new WorkbenchLabelProvider());

        for (int i = 0; i < resourceFilter.size(); i++)
            viewer.addFilter((ViewerFilter)resourceFilter.get(i));

        return;
    }

    // inner classes

    // an inner class that listens for selection changes
    class MySelectionChangeListener implements ISelectionChangedListener {

        public void selectionChanged(final SelectionChangedEvent event) {

            // Only the first selected item counts. An empty selection, or data that is not an
            // IResource, keeps the previous resource, and the OK state is recomputed from it.
            TreeItem[] selItems = viewer.getTree().getSelection();

            // used for now to determine if the OK button should be enabled
            if (selItems != null && (selItems.length > 0) &&
                selItems[0].getData() instanceof IResource) {

                ResourceChooserDialog.this.currentResource = 
                    (IResource)selItems[0].getData();
            }

            // let the outer class know that the selection has changed
            selectionHasChanged(ResourceChooserDialog.this.currentResource);
        }
    }

    // a helper class that filters out certain projects
    static class ProjectFilter extends ViewerFilter {

        private ArrayList     allowedPrj;

        private final ResourceChooserDialog owner;

        public ProjectFilter(ResourceChooserDialog owner, IProject[] prj) {

            this.owner   = owner;
            // Copied into its own list, so later changes to the caller's array do not affect the
            // filter; a null array throws from Arrays.asList.
            allowedPrj = new ArrayList(Arrays.asList(prj));
        }
    
        /**
         * Hides only projects missing from the list. Folders, files and any other elements pass,
         * so only the project level is filtered.
         */
        public boolean select(Viewer viewer,
                              Object parentElement,
                              Object element) {

            boolean ret = true;

            if (element instanceof IProject) {

                ret = allowedPrj.contains(element);
            }

            return ret;
        }
    }

    /**
     * Null until the dialog area is created.
     */
    public TreeViewer getViewer() {
        return this.viewer;
    }
}
