package com.dranero.util.file;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {

	// store the valid extensions
	private Vector extensionVector = new Vector();
	
	// store the description for the FileFilter
	private String description = "";

	/**
	 * Default constructor. Doesn't need any parameter because the extensions can be added
	 * afterwards.
	 */
	public ExtensionFileFilter() {
	}
	
	public ExtensionFileFilter(final String description) {
		setDescription(description);
	}

	public ExtensionFileFilter(final String description, final String extension) {
		this(description);
		addExtension(extension);
	}
	
	/**
	 * new filter for an array of extensions. 
	 * If there is no extension given (<code>null</code> as parameter),
	 * the filter will display only
	 * <code>File.isDirectory()==true</code>.
	 */
	public ExtensionFileFilter(final String description, final String[] extensions) {
		this(description);
		// A null array leaves no extensions, so only directories are accepted.
		if (extensions != null) {
			for (int i=0; i<extensions.length; i++) {
				addExtension(extensions[i]);
			}
		}
	}
   
   /**
    * Method which checks, if a given File should be accepted or not.
	* See {@link IFilter#accept(Object)}.
	*/
	public boolean accept(File f) {
		/*
		 * Always accept a directory independent of the extension.
		 * This has to be done, because they would otherwise be hidden.
		 * This doesn't affect the File they contain, they will be
		 * filtered as specified in this filter.
		 */
		if (f.isDirectory()) {
			return true;
		}
		
		String name = f.getName();
		
		boolean ret = false;
		String ext;
		// Stops at the first matching extension.
		for(int i=0; i<extensionVector.size() && !ret; i++) {
			ext = (String)extensionVector.get(i);
			// Extensions are stored without the dot and matched case-sensitively. "txt" matches
			// "a.txt" but not "a.TXT"; a stored ".txt" would only match names like "a..txt".
			if(name.endsWith("." + ext)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Adds a new extension to the filter. Not accept the extension, if it is already present.
	 */
	public void addExtension(String extension) {
		// Duplicates are ignored, so each extension is stored once and a single remove drops it
		// fully.
		if (!this.extensionVector.contains(extension)) {
			this.extensionVector.add(extension);
		}
	}
	
	/**
	 * Removes the given extension from the list. Does not accept if it is not present.
	 */
	public void removeExtension(String extension) {
		if (this.extensionVector.contains(extension)) {
			this.extensionVector.remove(extension);
		}
	}

	/**
	 * Returns true if and only if the extension is already present in this filter.
	 */
	public boolean containsExtension(String extension) {
		return this.extensionVector.contains(extension);
	}

	/**
	 * Returns an array which contains all filtered extensions as String-objects.
	 */
	public String[] getExtensions() {
		// Returns a new array, so changing it does not alter the filter.
		String[] ret = new String[extensionVector.size()];
		for (int i=0; i<ret.length; i++) {
			ret[i] = (String)extensionVector.get(i);
		}
		return ret;
	}


	/**
	 * Sets the description used in the file chooser.
	 */
	public void setDescription(final String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}

}
