/*
 * Keeps a viewer element that is a file only when its extension is one of the given extensions;
 * every element that is not a file passes.
 */
package com.dranero.util.ui.reuse.chooser.impl;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FileExtensionFilter extends ViewerFilter {
	ArrayList extTypes = new ArrayList();	
   
	public FileExtensionFilter (String[] validExtensions) {
		extTypes = new ArrayList(Arrays.asList(validExtensions));
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		String ext;  
		boolean result = true;
 
		if (element instanceof IFile) {          
			IResource res =(IFile)element;
			ext = res.getFileExtension();
			// The list compares by equals, so matching is exact and case-sensitive.
			result = extTypes.contains(ext);
		}
 
		return result;
	}
}
