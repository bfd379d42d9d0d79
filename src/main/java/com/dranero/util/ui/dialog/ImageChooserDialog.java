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
import org.eclipse.jface.dialogs.Dialog;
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
 * This dialog support the choosing of gif/jpeg element within a dialog.
 */
public class ImageChooserDialog extends ResourceChooserDialog {

	/** empty placeholder image shown before a selection is made */
	private final Image EMPTY_IMAGE = new Image(Display.getCurrent(), 1, 1);

	/**
	 * Image currently shown in the preview. It is kept so the dispose listener can free it.
	 */
	private Image currentPrevImg;

	/**
	 * Null unless the current selection decoded into an image.
	 */
	private IFile currSelFile;

	private Label imgLabel;

	private Label txtLabel;

	/**
	 * Fetched lazily. JFace creates the button bar after the dialog area, so the first preview
	 * update runs before this button exists.
	 */
	private Button okButton;

	/**
	 * Default Constructor for the {@link ImageChooserDialog} instances.
	 * @param parentShell The parent <code>Shell</code> for this dialog.
	 */
	public ImageChooserDialog(Shell parentShell) {
		super(parentShell, "IconChooser", "Choose an Icon");
	}

	/**
	 * Returns the currently selected image file.
	 * @return The selected image file.
	 */
	protected IFile getCurrentSelectedImgFile() {
		return this.currSelFile;
	}

	/**
	 *  Creates a workbench info area and sets focus with the preview area.
	 * @see ResourceChooserDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		super.createDialogArea(parent);
		this.createPreviewGroup(parent);
		// The filter is added after super.createDialogArea has built the tree.
		addResourceFilter(new FileExtensionFilter(new String[] { "gif", "jpg", "jpeg" }));
		parent.addDisposeListener(new ImgChooseDisposeListener());
		return parent;
	}

	/**
	 * Helper method. Displays the preview pane for currently selected image.
	 * @param parent The parent element.
	 */
	private void createPreviewGroup(Composite parent) {
		IGridLayoutPane prevPane = PaneFactory.createGridLayoutPane(parent, 3);
		GridData gd = new GridData();
		gd.horizontalAlignment = 256;
		gd.verticalAlignment = 16;
		gd.horizontalSpan = 3;
		prevPane.setLayoutData(gd);
		IGridLayoutData gld = prevPane.createGridLayoutData(4, 4, true, true);

		prevPane.addTextLabel("Preview: ");
		this.imgLabel = prevPane.addImage(EMPTY_IMAGE);
		gd = new GridData();
		gd.widthHint = 32;
		gd.heightHint = 32;
		this.imgLabel.setLayoutData(gd);

		// This run of spaces sets the label's initial width.
		this.txtLabel = prevPane.addTextLabel("                                                 ", gld);

		this.initialUpdatePrefviewPane();
	}

	/**
	 * Helper method. Handles the initial update of preview pane..
	 */
	private void initialUpdatePrefviewPane() {
		// Previews a resource that is already selected when the dialog opens.
		TreeItem[] sel = super.viewer.getTree().getSelection();
		if (sel != null && sel.length > 0 && sel[0].getData() instanceof IResource) {
			this.selectionHasChanged((IResource) sel[0].getData());
		}
	}

	/**
	 * Handles the event of changing the selection in resource tree.
	 * 
	 * @param curentSelection The newly selected <code>IResource</code> element.
	 */
	public void selectionHasChanged(IResource curentSelection) {
		IFile imgFile = null;
		String sizeTxt;
		Image selImage = null;
		if (this.okButton == null) {
			this.okButton = this.getButton(Dialog.OK);
			if (this.okButton != null) {
				this.okButton.setEnabled(false);
			}
		}
		if (curentSelection instanceof IFile) {
			imgFile = (IFile) curentSelection;
			selImage = this.getImg(imgFile);
		}
		// Frees the image the label shows, which on the first change is EMPTY_IMAGE.
		if (this.imgLabel.getImage() != null) {
			this.imgLabel.getImage().dispose();
		}
		// OK is enabled only when the file decodes. Folders and unreadable files disable it and
		// clear currSelFile.
		if (selImage != null) {
			// For a 16 by 16 icon this reads "  Image Size = (16x16)".
			sizeTxt = "  Image Size = " + "(" + selImage.getBounds().width + "x" + selImage.getBounds().height + ")";
			if (this.okButton != null) {
				this.okButton.setEnabled(true);
			}
			this.currSelFile = imgFile;
		} else {
			sizeTxt = "";
			if (this.okButton != null) {
				this.okButton.setEnabled(false);
			}
			this.currSelFile = null;
		}
		this.txtLabel.setText(sizeTxt);

		// May be null, which leaves the preview blank.
		this.imgLabel.setImage(selImage);
		// Tracked so the dispose listener frees the last preview.
		this.currentPrevImg = selImage;
	}

	/**
	 * Helper method. Creates from a gif or jpeg an image. 
	 * @param imgFile The File containig the image.
	 * @return Returns the new <code>Image</code> or <code>null</code> 
	 * if there are problems with creating of image.
	 */
	private Image getImg(IFile imgFile) {
		Image ret = null;
		InputStream is = null;
		try {
			is = imgFile.getContents();
			// Any failure, from reading the contents or from decoding, is logged and gives null.
			ret = new Image(super.viewer.getControl().getDisplay(), is);
		} catch (Exception e) {
			UtilPlugin.getTracer().warning(ImageChooserDialog.class, "getImg(IFile imgFile)", "Unable to create image", e);
		} finally {
			// The stream is closed whether or not decoding succeeded. A failure to close is only
			// logged.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					UtilPlugin.getTracer().log(4, ImageChooserDialog.class, "getImg(IFile imgFile)",
							"Unable to close file stream", e1);
				}
			}
		}
		return ret;
	}

	/**
	 * Helper class. Handles the disposing of all newly created canvas,
	 * elements of this type.
	 */
	class ImgChooseDisposeListener implements DisposeListener {

		/**
		 * Default Constructor 
		 */
		ImgChooseDisposeListener() {
			// Nothing here
		}

		/**
		 * Dispose all currently created <code>Image</code> elements.
		 * @see DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
		 */
		public void widgetDisposed(DisposeEvent e) {
			// SWT ignores dispose on an image that is already disposed. This covers EMPTY_IMAGE
			// when it was already freed by the first selection change.
			EMPTY_IMAGE.dispose();
			if (currentPrevImg != null) {
				currentPrevImg.dispose();
			}
		}
	}
}
