package com.dranero.util.ui.dialog;

import com.dranero.util.UtilPlugin;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;
import com.dranero.util.ui.reuse.chooser.impl.FileExtensionFilter;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * <code>ImageChooserDialog</code> class. <code>ImageChooserDialog</code>
 * provides a resource selection control for picking up one image from a list.
 */
public class ImageChooserDialog extends ResourceChooserDialog {
	// Current selected image file for Preview Panel
	private IFile currSelFile;
	// Image area in the Preview Panel
	private Label imgLabel;
	// Text area in the Preview Panel
	private Label txtLabel;
	// Button "OK"
	private Button okButton;
	// Empty Image used to block the Preview Panel
	private final Image EMPTY_IMAGE = new Image(Display.getCurrent(), 1, 1);
	// Current Image in the Preview Panel
	private Image currentPrevImg;

	/**
	 * Constructor of class ImageChooserDialog.
	 * 
	 * @param shell
	 *            Shell of the dialog.
	 */
	public ImageChooserDialog(Shell shell) {
		super(shell, "IconChooser", "Choose an Icon");
	}

	/**
	 * Returns the Image file which was most recently selected by the user.
	 * 
	 * @return the Image file which was most recently selected by the user.
	 */
	protected IFile getCurrentSelectedImgFile() {
		return currSelFile;
	}

	/**
	 * Creates the dialog area with the preview group in the given top-level
	 * composite.
	 * 
	 * @param parent
	 *            a parent composite.
	 * @return the puplated Composite.
	 */
	protected Control createDialogArea(Composite parent) {
		super.createDialogArea(parent);
		createPreviewGroup(parent);
		// Limits the chooser to files with the gif, jpg and jpeg extensions.
		addResourceFilter(new FileExtensionFilter(new String[] { "gif", "jpg",
				"jpeg" }));
		// SWT images are not freed by the widgets that show them. This listener disposes
		// EMPTY_IMAGE and the last preview image when the dialog area is disposed.
		parent.addDisposeListener(new ImgChooseDisposeListener());
		return parent;
	}

	/**
	 * Creates a new preview group and populates it with content.
	 * 
	 * @param parent
	 *            The parent Composite.
	 */
	private void createPreviewGroup(Composite parent) {
		// Group
		IGridLayoutPane pane = PaneFactory.createGridLayoutPane(parent, 3);
		GridData gdata0 = new GridData();
		gdata0.horizontalAlignment = 256;
		gdata0.verticalAlignment = 16;
		gdata0.horizontalSpan = 3;
		pane.setLayoutData(gdata0);
		// Image Label Attribute
		IGridLayoutData layoutData = pane.createGridLayoutData(GridData.FILL,
				GridData.FILL, true, true);
		pane.addTextLabel("Preview: ");
		imgLabel = pane.addImage(EMPTY_IMAGE);
		GridData gdata1 = new GridData();
		// The preview cell is fixed at 32x32 pixels, whatever the image's own size.
		gdata1.widthHint = 32;
		gdata1.heightHint = 32;
		imgLabel.setLayoutData(gdata1);
		// Text Label Attribute
		txtLabel = pane.addTextLabel("                                                 ", layoutData);
		// Shows a preview for any selection the tree already has when the area is built.
		initialUpdatePrefviewPane();
	}

	/**
	 * Updates the preview group.
	 */
	private void initialUpdatePrefviewPane() {
		TreeItem[] selTree = viewer.getTree().getSelection();
		if ((selTree != null) && (selTree.length > 0) &&
				(selTree[0].getData() instanceof IResource)) {
			selectionHasChanged((IResource) selTree[0].getData());
		}
	}

	/**
	 * If the selection in the viewer has changed, update the preview panel.
	 * 
	 * @param selectedItem
	 *            The currently selected Item.
	 */
	public void selectionHasChanged(IResource selectedItem) {
		Image img = null;
		IFile imgFile = null;
		// The OK button is looked up on the first selection because it may not exist yet while the
		// dialog area is built. Until it is found, enabling and disabling are skipped.
		if (okButton == null) {
			// Save the reference to the "OK"-button
			okButton = getButton(IDialogConstants.OK_ID);
			if (okButton != null) { // Set the "OK"-button disabled
				okButton.setEnabled(false);
			}
		}
		if (selectedItem instanceof IFile) {
			imgFile = (IFile) selectedItem;
			img = getImg(imgFile);
		}
		// The first call disposes EMPTY_IMAGE. Every later call disposes the previous preview
		// before it is replaced.
		if (imgLabel.getImage() != null) { // dispose the current image
			imgLabel.getImage().dispose();
		}
		String txtSize;
		if (img != null) {
			// Example: a 16x16 icon gives "  Image Size = (16x16)".
			txtSize = "  Image Size = (" + img.getBounds().width + "x" +
					img.getBounds().height + ")";
			if (okButton != null) {
				okButton.setEnabled(true);
			}
			this.currSelFile = imgFile;
		} else {
			txtSize = "";
			if (okButton != null) { // Set the "OK"-button disabled
				okButton.setEnabled(false);
			}
			// A non-file selection or an image that fails to load clears currSelFile and disables
			// OK, so it cannot be confirmed.
			this.currSelFile = null; //the image for preview has failure
		}
		txtLabel.setText(txtSize);
		imgLabel.setImage(img);
		currentPrevImg = img;
	}

	/**
	 * Creates an image from given file.
	 * 
	 * @param imgFile
	 *            <code>IFile</code> An IFile instance.
	 * @return <code> imgFile </code> The Image instance.
	 *  
	 */
	private Image getImg(IFile imgFile) {
		Image img = null;
		InputStream input = null;
		try {
			input = imgFile.getContents();
			// Any failure to read or decode the contents is logged as a warning and returns null.
			// selectionHasChanged treats null as "no image".
			img = new Image(viewer.getControl().getDisplay(), input);
		} catch (Exception ex) {
			UtilPlugin.getTracer().warning(ImageChooserDialog.class,
				"getImg(IFile imgFile)", "Unable to create image", ex);
		} finally {
			// Closing in finally releases the stream whether or not decoding succeeded. A failed
			// close is only logged.
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				UtilPlugin.getTracer().log(4,
						ImageChooserDialog.class, "getImg(IFile imgFile)",
						"Unable to close file stream", e);
			}
		}
		return img;
	}

	/**
	 * This class is for the disposal of the image icon in preview panel
	 */
	class ImgChooseDisposeListener implements DisposeListener {
		public void widgetDisposed(DisposeEvent e) {
			EMPTY_IMAGE.dispose();
			if (currentPrevImg != null) {
				currentPrevImg.dispose();
			}
		}
	}
}
