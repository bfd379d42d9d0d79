/*
 * Lets the user pick a workspace resource in a dialog and converts between resources and text. A
 * callback supplies the text conversions and the list of projects. When no callback was set, one
 * is created on first use; it offers every workspace project and identifies resources by their
 * full workspace path. getSelection opens the dialog with the resource for the current text
 * preselected and applies the optional viewer filter. It returns the chosen resource's text, or
 * the unchanged input if the dialog is not confirmed.
 */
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

public class ResourceChooser implements IDisplayableChooser {
    /**
     * May stay null until first read; getChooseCallback then fills it with the default callback.
     */
    private IResourceChooserCallback chooseCallback;
    private ViewerFilter viewerFilter;

    private String title;
    private String message;

    public ResourceChooser() {
        super();
    }

    public ResourceChooser(IResourceChooserCallback theChooseCallback, String theTitle, String theMessage) {
        super();
        setChooseCallback(theChooseCallback);
        // A null title or message falls back to a fixed default; the no-argument constructor
        // leaves both null.
        title = (theTitle != null) ? theTitle : "Resource Chooser";
        message = (theMessage != null) ? theMessage : "Choose Resource";
    }

    public IResourceChooserCallback getChooseCallback() {
        if (chooseCallback == null) {
            chooseCallback = new InnerChooserCallback();
        }

        return chooseCallback;
    }

    public void setChooseCallback(IResourceChooserCallback theChooseCallback) {
        chooseCallback = theChooseCallback;
    }

    protected IResource getResourceFromTxt(String theTxt) {
        return getChooseCallback().getResourceFromTxt(theTxt);
    }

    protected String getTxtFromResource(IResource theResource) {
        return getChooseCallback().getTxtFromResource(theResource);
    }

    protected IProject[] getProjectsToChoose() {
        return getChooseCallback().getProjectsToChooseFrom();
    }

    public String getSelection(String theTxt, Shell theShell) {
        ResourceChooserDialog dialog = new ResourceChooserDialog(theShell, title, message);

        if (getViewerFilter() != null) {
            dialog.addResourceFilter(getViewerFilter());
        }

        // The current text is resolved to a resource first so the dialog can preselect it; only
        // Window.OK counts as a choice.
        if (dialog.open(getProjectsToChoose(), getResourceFromTxt(theTxt)) == Window.OK) {
            return getTxtFromResource(dialog.getSelectedResource());
        }
        else {
            // Cancel or close returns the caller's text, so the field keeps its value.
            return theTxt;
        }
    }

    /**
     * Default callback offering all workspace projects and resolving
     * resources by their full path in the workspace root.
     */
    class InnerChooserCallback implements IResourceChooserCallback {
        public IProject[] getProjectsToChooseFrom () {
            return ResourcesPlugin.getWorkspace().getRoot().getProjects();
        }

        public IResource getResourceFromTxt(String theTxt) {
            IContainer root = ResourcesPlugin.getWorkspace().getRoot();
            
            return root.findMember(theTxt);
        }

        public String getTxtFromResource(IResource theResource) {
            return theResource.getFullPath().toString();
        }
    }

    public ViewerFilter getViewerFilter() {
        return viewerFilter;
    }

    public void setViewerFilter(ViewerFilter viewerFilter) {
        this.viewerFilter = viewerFilter;
    }
}
