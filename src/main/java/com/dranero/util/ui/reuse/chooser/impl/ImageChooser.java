package com.dranero.util.ui.reuse.chooser.impl;

import com.dranero.util.ui.dialog.ImageChooserDialog;
import com.dranero.util.ui.reuse.chooser.IResourceChooserCallback;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/** <p>
 *  This IResourceChooserImpl uses the ImageChooserDialog.
 *  </p>
 *
 */
public class ImageChooser extends ResourceChooser
{

    private IResourceChooserCallback chooseCallback;

    /**
     * c'tor
     */
    public ImageChooser()
    {

    }

    /**
     * c'tor with ResourceChooserCallback.
     * The callback may be null.
     *
     * @param chooseCallback
     */
    public ImageChooser(IResourceChooserCallback chooseCallback)
    {
        // Passing null for title and message lets ResourceChooser fill in its default strings.
        super(chooseCallback, null, null);
    }

    /**
     * Uses the ImageChooserDialog to choose the image.
     */
    public String getSelection(String currentText, Shell parentShell)
    {
        ImageChooserDialog chooser = new ImageChooserDialog(parentShell);

        // The project list and the preselected resource both come from the callback, or from the
        // default one when none is set.
        int pressed = chooser.open(this.getProjectsToChoose(), this.getResourceFromTxt(currentText));
        // Cancel or close returns currentText unchanged, so the caller's field keeps its value.
        return (pressed == Window.OK ? this.getTxtFromResource(chooser.getSelectedResource()) : currentText);
    }
}
