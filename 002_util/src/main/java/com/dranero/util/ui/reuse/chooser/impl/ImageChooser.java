/*
 * Opens an image dialog over the inherited list of projects, with the current text first turned
 * into a resource. It returns the picked resource as text through the inherited conversion.
 */
package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.dialog.ImageChooserDialog;
import com.dranero.util.ui.dialog.ResourceChooserDialog;
import com.dranero.util.ui.reuse.chooser.IResourceChooserCallback;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * This ResourceChooser opens a ImageChooserDialog when choosing a resource.
 */
public class ImageChooser extends ResourceChooser {

	private IResourceChooserCallback chooseCallback;

	public ImageChooser() {

	}

	public ImageChooser(IResourceChooserCallback callback) {

		super(callback, null, null);

	}

	public String getSelection(String selectedResource, Shell shell) {

		String newSelection = null;

		ResourceChooserDialog dialog = new ImageChooserDialog(shell);
		int returnCode =
			dialog.open(
				getProjectsToChoose(),
				getResourceFromTxt(selectedResource));

		// Only OK gives a new value; cancelling returns the passed-in text unchanged.
		if (returnCode == Window.OK) {

			newSelection = getTxtFromResource(dialog.getSelectedResource());

		} else {

			newSelection = selectedResource;
		}

		return newSelection;
	}
}
