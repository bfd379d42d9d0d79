/*
 * Callback that converts between a text reference and an Eclipse workspace resource, and supplies
 * the projects offered for choosing.
 */
package com.dranero.util.ui.reuse.chooser;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public interface IResourceChooserCallback {
    
    IResource getResourceFromTxt(String srcRef);
    
    String getTxtFromResource(IResource resource);
    
    /*
     * may return null
     */
    IProject[] getProjectsToChooseFrom();
}
