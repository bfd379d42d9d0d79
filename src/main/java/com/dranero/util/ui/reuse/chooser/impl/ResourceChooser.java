package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.dialog.ResourceChooserDialog;
import com.dranero.util.ui.reuse.chooser.IDisplayableChooser;
import com.dranero.util.ui.reuse.chooser.IResourceChooserCallback;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/** <p>
 *  The ResourceChooser uses the ResourceChooserDialog
 *  to select an IResource within the IResourceChooserCallback.
 *  </p>
 *  The ResourceChooser uses default Strings for title and message.
 *
 */
public class ResourceChooser implements IDisplayableChooser
{

    /**
     * Null means the default InnerChooserCallback, which is created lazily on first use.
     */
    private IResourceChooserCallback chooseCallback;

    private ViewerFilter viewerFilter;

    private String title;
    private String message;

    /**
     * c'tor without callback.
     * Then the InnerChooserCallback will be used to find the projects, the text
     * of a resource and the resource of a text.
     */
    public ResourceChooser()
    {

    }

    /**
     * c'tor with ResourceChooserCallback.
     * The callback may be null.
     *
     * @param chooseCallback
     */
    public ResourceChooser(IResourceChooserCallback chooseCallback, String title, String message)
    {
        this.setChooseCallback(chooseCallback);
        // A null title or message falls back to a fixed default. The no-arg constructor skips this
        // and leaves both null.
        this.title = (title != null ? title : "Resource Chooser");
        this.message = (message != null ? message : "Choose Resource");
    }

    /**
     * The init-method returns the chooseCallback.
     * If it is null, it creates one (instance of InnerChooserCallback).
     * @return
     */
    public IResourceChooserCallback getChooseCallback()
    {
        // After setChooseCallback(null), the next call creates a fresh default callback again.
        if (this.chooseCallback == null)
        {
            this.chooseCallback = new InnerChooserCallback();
        }
        return chooseCallback;
    }

    /**
     * @param chooseCallback
     */
    public void setChooseCallback(IResourceChooserCallback chooseCallback)
    {
        this.chooseCallback = chooseCallback;
    }

    protected IResource getResourceFromTxt(String txt)
    {
        return this.getChooseCallback().getResourceFromTxt(txt);
    }

    protected String getTxtFromResource(IResource res)
    {
        return this.getChooseCallback().getTxtFromResource(res);
    }

    protected IProject[] getProjectsToChoose()
    {
        return this.getChooseCallback().getProjectsToChooseFrom();
    }

    /**
     * Uses the ResourceChooserDialog to choose the resource.
     */
    public String getSelection(String currentText, Shell parentShell)
    {
        ResourceChooserDialog chooser = new ResourceChooserDialog(parentShell, this.title, this.message);

        // Only one filter is supported, and null shows all resources.
        if (this.getViewerFilter() != null)
        {
            chooser.addResourceFilter(this.getViewerFilter());
        }

        // The projects and the preselection are resolved anew each time the dialog opens. OK
        // converts the selected resource back to text; cancel returns currentText unchanged.
        int pressed = chooser.open(this.getProjectsToChoose(), this.getResourceFromTxt(currentText));
        return (pressed == Window.OK ? this.getTxtFromResource(chooser.getSelectedResource()) : currentText);
    }

    /**
     *
     *  <p>
     *  The default callback offers all workspace projects
     *  and converts text <-> resource via the full path.
     *  </p>
     *
     */
    class InnerChooserCallback implements IResourceChooserCallback
    {

        /**
         * Default callback returns all IProjects of the root container.
         *
         * @return
         */
        public IProject[] getProjectsToChooseFrom()
        {
            // This is every project in the workspace root, open or closed.
            return ResourcesPlugin.getWorkspace().getRoot().getProjects();
        }

        public IResource getResourceFromTxt(String txt)
        {
            // Resolves a workspace path such as "/proj/icons/a.png" and returns null when nothing
            // exists there.
            return ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).findMember(txt);
        }

        public String getTxtFromResource(IResource res)
        {
            // The full path is the inverse of getResourceFromTxt, e.g. "/proj/icons/a.png", so
            // text round-trips through the dialog.
            return res.getFullPath().toString();
        }
    }

    /**
     * @return the viewerFilter
     */
    public ViewerFilter getViewerFilter()
    {
        return viewerFilter;
    }

    /**
     * @param viewerFilter the viewerFilter to set
     */
    public void setViewerFilter(ViewerFilter viewerFilter)
    {
        this.viewerFilter = viewerFilter;
    }
}
