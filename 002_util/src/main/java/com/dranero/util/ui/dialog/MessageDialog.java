/*
 * Shows a modal message dialog with one OK button, an icon picked by kind, and a scrollable
 * read-only text area under the message that holds extra output. Each static show method finds the
 * active workbench window's shell, builds the dialog and blocks in open(). The JFace base class
 * then calls createCustomArea, which fills the text viewer from the stored output. A resize
 * listener keeps the dialog from being shrunk below the size it first opens at.
 */
package com.dranero.util.ui.dialog;

import com.dranero.util.UtilPlugin;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

// --------------------------------------------------------------------------
public class MessageDialog extends org.eclipse.jface.dialogs.MessageDialog
// --------------------------------------------------------------------------
{

   /**
    * Text shown in the read-only viewer; it is read through getOutput when the custom area is
    * built during open.
    */
   String output = "";


   private MessageDialog(final Shell parentShell,
           final int kind, final String title,
           final String message, final String output)
   {
      // The button array holds a single label, and default index 0 makes that OK button the
      // default; the null argument leaves the title image unset.
      super(parentShell, title, null, message, kind, new String[]
      { "OK" }, 0);
      this.output = output;
      // Adds RESIZE to the inherited style so the user can enlarge the window to read long output.
      this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
   }


   private static Shell getUsableShell()
   {
      IWorkbenchWindow activeWorkbenchWindow =
              UtilPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow();
      // With no active workbench window this returns null, and the dialog is then created without
      // a parent shell.
      return activeWorkbenchWindow != null ? activeWorkbenchWindow.getShell() : null;

   }


   public static void showWarning(final String title, final String message, final String output)
   {
      Shell shell = getUsableShell();
      // All three show methods take the same path; only the kind constant (WARNING, ERROR or
      // INFORMATION) differs, and it picks the icon.
      MessageDialog dialog = new MessageDialog(shell, WARNING, title, message, output);
      dialog.open();
   }


   public static void showError(final String title, final String message, final String output)
   {
      Shell shell = getUsableShell();
      MessageDialog dialog = new MessageDialog(shell, ERROR, title, message, output);
      dialog.open();
   }


   public static void showInfo(final String title, final String message, final String output)
   {
      Shell shell = getUsableShell();
      MessageDialog dialog = new MessageDialog(shell, INFORMATION, title, message, output);
      dialog.open();
   }


   // ----------------------------------------------------------------
   @Override
   protected Control createCustomArea(final Composite composite)
   // ----------------------------------------------------------------
   {

      TextViewer viewer =
              new TextViewer(composite, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.READ_ONLY
                      | SWT.FULL_SELECTION);
      GridData textViewerLD = new GridData(GridData.FILL_BOTH);
      // Size hints of 600 by 300 pixels give the viewer its preferred size, so the dialog opens
      // large enough for that area; FILL_BOTH lets the area grow when the window is enlarged.
      textViewerLD.widthHint = 600;
      textViewerLD.heightHint = 300;
      viewer.getControl().setLayoutData(textViewerLD);
      IDocument document = new Document("");
      viewer.setDocument(document);
      // The text is set after the document is attached to the viewer, so the viewer displays it.
      viewer.getDocument().set(getOutput());
      viewer.getControl().setLayoutData(textViewerLD);

      // keep the shell from shrinking below its initial size
      composite.addControlListener(new org.eclipse.swt.events.ControlListener()
      {

         // The value (-1, -1) marks that no size has been recorded yet; the first resize event
         // stores the shell size as the floor.
         private Point initialShellSize = new Point(-1, -1);


         public void controlMoved(final ControlEvent evt)
         {

         }


         public void controlResized(final ControlEvent evt)
         {
            if (evt.getSource() instanceof Composite)
            {
               Composite composite = ((Composite) evt.getSource());
               Point p = ((Decorations) composite.getShell()).getSize();

               // Only x is tested because both coordinates are always set together.
               if (initialShellSize.x == (-1)) {
                  this.initialShellSize.x = p.x;
                  this.initialShellSize.y = p.y;
               }
               else if (p.x < initialShellSize.x || p.y < initialShellSize.y)
               {
                  // Each dimension is raised to its floor on its own; e.g. a floor of 700x450 and
                  // a drag to 650x500 resizes the shell to 700x500.
                  composite.getShell().setSize(new Point(Math.max(p.x, initialShellSize.x),
                          Math.max(p.y, initialShellSize.y)));
               }
            }
         }
      });

      return viewer.getControl();
   }


   protected String getOutput()
   {
      return output;
   }
}
