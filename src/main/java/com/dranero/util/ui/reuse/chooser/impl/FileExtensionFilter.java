package com.dranero.util.ui.reuse.chooser.impl;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/** <p>
 *  This ViewerFilter filters files with an ArrayList of file extension types.
 *  </p>
 *
 */
public class FileExtensionFilter extends ViewerFilter
{
    ArrayList extTypes = new ArrayList();
    public FileExtensionFilter(String[] extensions)
    {
        // The array is copied into a new list, so later changes to the caller's array do not alter
        // this filter.
        this.extTypes = new ArrayList(Arrays.asList(extensions));
    }

    /**
     * Returns whether the given element makes it through the filter.
     *
     * @param viewer the viewer
     * @param parentElement the parent element
     * @param element the element
     * @return true if element is included in the filtered set, and
     * 	   false if excluded
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        boolean ret = true;
        // Only IFile elements are tested; folders, projects and any other element always pass.
        if (element instanceof IFile)
        {
            IFile file = (IFile) element;
            // Matching is exact and case-sensitive, so "PNG" does not match "png". A file with no
            // extension gives null and passes only if null was among the extensions.
            ret = this.extTypes.contains(file.getFileExtension());
        }
        return ret;
    }

}
