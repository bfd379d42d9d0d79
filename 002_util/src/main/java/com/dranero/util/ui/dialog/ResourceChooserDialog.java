/*
 * Lets the user pick one workspace resource from a tree rooted either at a given container or at
 * the whole workspace. Filters can be registered at any time; they are kept in a list, applied
 * when the tree is built, and applied at once if the tree already exists. The open overloads set
 * the root, a project filter and a default selection before calling Dialog.open, which builds the
 * tree. A selection listener records the last selected resource for getSelectedResource and, in
 * files-only mode, enables OK only for files.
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
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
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

public class ResourceChooserDialog extends Dialog
{

   /**
    * When true, OK is enabled only while a file is selected; only the four-argument constructor
    * sets it.
    */
   private boolean filesOnlyChooser;

   private String title;

   private String message;

   protected TreeViewer viewer;

   /**
    * The last resource picked; it keeps its previous value when the selection becomes empty or
    * holds a non-resource.
    */
   private IResource currentResource;

   /**
    * Filters in the order they were registered; decorateViewer adds them to each new tree in that
    * order.
    */
   private ArrayList resourceFilter = new ArrayList();

   private IContainer root;

   private IResource defaultSelection;

   private IProject[] rootProjects;

   static class ProjectFilter extends ViewerFilter
   {
      private ArrayList allowedPrj;

      private final ResourceChooserDialog resourceChooserDialog;


      public ProjectFilter(final ResourceChooserDialog dialog, final IProject[] projects)
      {
         resourceChooserDialog = dialog;
         allowedPrj = new ArrayList(Arrays.asList(projects));
      }


      @Override
      public boolean select(final Viewer viewer, final Object parentElement, final Object element)
      {
         // Only project entries are tested against the allowed list; folders and files pass, so
         // everything inside an allowed project stays visible, and a hidden project hides its
         // children with it.
         if (element instanceof IProject)
            return allowedPrj.contains(element);
         else
            return true;
      }
   }


   class MySelectionChangeListener implements ISelectionChangedListener
   {
      public void selectionChanged(final SelectionChangedEvent event)
      {
         TreeItem[] selection = viewer.getTree().getSelection();
         if ((selection != null) && (selection.length > 0)) {
            if (selection[0].getData() instanceof IResource)
               currentResource = (IResource) selection[0].getData();
         }
         // Called even when the selection was cleared, passing the previous resource.
         selectionHasChanged(currentResource);
      }

   }


   public ResourceChooserDialog(final Shell parent, final String title, final String message)
   {
      this(parent, title, message, false);
   }


   public int open()
   {
      return super.open();
   }


   public int open(final IContainer root, final IResource defRes)
   {
      this.root = root;
      defaultSelection = defRes;
      return super.open();
   }


   public int open(final IProject[] prjStructs, final IResource defRes)
   {
      // The project list becomes a filter on project entries; root is not set here, so the tree
      // starts at the workspace root unless an earlier call set a root.
      addResourceFilter(new ProjectFilter(this, prjStructs));
      defaultSelection = defRes;
      return super.open();
   }


   public void addResourceFilter(final ViewerFilter filter)
   {
      // Removing first keeps at most one equal filter in the list, so registering the same filter
      // twice does not duplicate it.
      resourceFilter.remove(filter);
      resourceFilter.add(filter);
      if (viewer != null) {
         viewer.addFilter(filter);
      }
   }


   public void removeFilter(final ViewerFilter filter)
   {
      resourceFilter.remove(filter);
      if (viewer != null) {
         viewer.removeFilter(filter);
      }
   }


   public ResourceChooserDialog(final Shell parent, final String title, final String message,
           final boolean filesOnlyChooser)
   {
      super(parent);
      this.title = title;
      this.message = message;
      this.filesOnlyChooser = filesOnlyChooser;
   }


   @Override
   protected void configureShell(final Shell newShell)
   {
      super.configureShell(newShell);
      if (title != null) {
         newShell.setText(title);
      }
   }


   public IResource getSelectedResource()
   {
      return currentResource;
   }


   @Override
   protected Control createDialogArea(final Composite parent)
   {
      IGridLayoutPane innerPane = PaneFactory.createGridLayoutPane(parent, 1);
      viewer = innerPane.addTreeViewer(false);
      GridData data = new GridData(GridData.FILL_BOTH);
      data.widthHint = 300;
      data.heightHint = 300;
      viewer.getTree().setLayoutData(data);
      decorateViewer(viewer);
      if (root != null) {
         viewer.setInput(root);
      }
      else {
         IWorkspace workspace = ResourcesPlugin.getWorkspace();
         IWorkspaceRoot workRoot = workspace.getRoot();
         viewer.setInput(workRoot);
      }
      // The instanceof test also covers null; then nothing is preselected and currentResource
      // stays null.
      if (defaultSelection instanceof IResource) {
         viewer.reveal(defaultSelection);
         viewer.setSelection(new StructuredSelection(defaultSelection));
         currentResource = defaultSelection;
      }
      // The listener is added after the default selection, so that programmatic selection does not
      // reach selectionHasChanged, which looks up the OK button before the button bar exists; OK
      // therefore starts enabled whatever the default is.
      viewer.addSelectionChangedListener(new MySelectionChangeListener());
      return innerPane.getComposite();
   }


   protected void selectionHasChanged(final IResource resource)
   {
      // Outside files-only mode OK stays enabled whatever is selected.
      if (filesOnlyChooser) {
         if (resource instanceof IFile) {
            this.getButton(IDialogConstants.OK_ID).setEnabled(true);
         }
         else {
            this.getButton(IDialogConstants.OK_ID).setEnabled(false);
         }
      }
   }


   private void decorateViewer(final TreeViewer viewer)
   {
      // The workbench providers show the resource hierarchy with the usual workbench labels and
      // icons.
      viewer.setContentProvider(new WorkbenchContentProvider());
      viewer.setLabelProvider(new WorkbenchLabelProvider());
      for (int i = 0; i < resourceFilter.size(); i++) {
         viewer.addFilter((ViewerFilter) resourceFilter.get(i));
      }
   }


   public TreeViewer getViewer()
   {
      return viewer;
   }

}
