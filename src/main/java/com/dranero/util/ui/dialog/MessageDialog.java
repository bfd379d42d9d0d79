package com.dranero.util.ui.dialog;

import com.dranero.util.UtilPlugin;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * An abstraction of the message dialog with Output
 * that is displayed when a message with ouput should be shown.
 */
public class MessageDialog extends org.eclipse.jface.dialogs.MessageDialog {
    
    String output = "";    

    /**
     * Creates an instance of the MessageDialog with Output.
     *
     * @param parentShell The parent shell
     * @param dialogType the dialog type which determines the icon
     * @param title the title of the dialog
     * @param message the dialog message that should be printed on top of the dialog
     * @param output the output that should be shown inside the dialog
     */
    private MessageDialog(Shell parentShell,
                          int dialogType,
                          String title,
                          String message,
                          String output ) {
        // There is one "OK" button, and index 0 makes it the default button.
        super(parentShell,
              title,
              null, // accept the default window icon
              message,
              dialogType,
              new String[] {"OK"},
              0); // ok is the default
              
        this.output = output;
        
        // This is set in the constructor because the shell does not exist until open(). Without
        // SWT.RESIZE the output area could not be enlarged.
        int style = getShellStyle();
        style |= SWT.RESIZE;
        setShellStyle(style);
        
    }    
    
    /**
     * Returns the shell which can be assigned as the parentShell
     * and causes no "NULL <Shell>" error
     */
    private static Shell getUsableShell() {
        IWorkbenchWindow activeWorkbenchWindow = UtilPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow();
        // This is null when the workbench has no active window, and the dialog then opens without
        // a parent shell.
        return activeWorkbenchWindow != null ? activeWorkbenchWindow.getShell() : null;
    }

    /**
     * shows a warning Message (with an Icon) and an Output
     * 
     * @param title the title of the dialog
     * @param message the dialog message that should be printed on top of the dialog
     * @param output the output that should be shown inside the dialog
     */
    public static void showWarning(String title,
                                               String message,
                                               String output) {
        
        MessageDialog md = new MessageDialog(getUsableShell(),
                                                             WARNING,
                                                             title,
                                                             message,
                                                             output);        
        md.open();
    }
    
    /**
     * shows a error Message (with an Icon) and an Output
     * 
     * @param title the title of the dialog
     * @param message the dialog message that should be printed on top of the dialog
     * @param output the output that should be shown inside the dialog
     */    
    public static void showError(String title,
                                               String message,
                                               String output) {
        
        MessageDialog md = new MessageDialog(getUsableShell(),
                                                             ERROR,
                                                             title,
                                                             message,
                                                             output);
        
        md.open();
    }   
    
    /**
     * shows a info Message (with an Icon) and an Output
     * 
     * @param title the title of the dialog
     * @param message the dialog message that should be printed on top of the dialog
     * @param output the output that should be shown inside the dialog
     */        
    public static void showInfo(String title,
                                               String message,
                                               String output) {
        
        MessageDialog md = new MessageDialog(getUsableShell(),
                                                             INFORMATION,
                                                             title,
                                                             message,
                                                             output);        
        md.open();
    }   
        

    /**
     * Creates the Message Dialog Ouput Area 
     * 
     * @return the Contrl that should be shown inside the dialog
     */  
    protected Control createCustomArea(Composite parent) {

        // The output is read-only, and scrollbars let long or wide output be viewed inside the
        // fixed preferred size.
        int textStyle =    SWT.READ_ONLY
                         | SWT.BORDER
                         | SWT.H_SCROLL
                         | SWT.V_SCROLL
                         | SWT.FULL_SELECTION;

        TextViewer tv = new TextViewer(parent, textStyle);

        // The hints give a preferred size of 600x300 pixels. The grab and fill flags let the
        // output area take any extra space the user adds by resizing.
        GridData data = new GridData(GridData.GRAB_HORIZONTAL |
                                     GridData.GRAB_VERTICAL |
                                     GridData.FILL_BOTH);
        data.widthHint = 600;
        data.heightHint = 300;


        tv.getControl().setLayoutData(data);
        tv.setDocument(new Document(""));
        tv.getDocument().set(getOutput());
        tv.getControl().setLayoutData(data);

        // The listener sits on the parent composite, but it reads and resizes the parent's shell,
        // so the whole dialog window is kept at its minimum.
        Control resizeControl = parent;                              
        resizeControl.addControlListener(new ControlListener() {          
            // -1 means no size has been recorded yet. Real shell sizes are never negative, so the
            // first event always fills it.
            private Point initialShellSize = new Point(-1,-1);
            public void controlMoved(org.eclipse.swt.events.ControlEvent e) {
            }

            public void controlResized(org.eclipse.swt.events.ControlEvent e) {

                // Only a Composite source gives access to the shell. Events from any other source
                // are ignored.
                if (e.getSource() instanceof Composite) {
                    Composite c = (Composite)e.getSource();     
                    Point shellSize = c.getShell().getSize();
                    // The first resize event, as the dialog first lays out, records the shell size
                    // as the minimum. Later shrinks are undone one dimension at a time: from
                    // 800x500, dragging to 700x600 sets 800x600, so growing either way is kept.
                    if (initialShellSize.x == -1) {
                        initialShellSize.x = shellSize.x;
                        initialShellSize.y = shellSize.y;                        
                    } else if (shellSize.x < initialShellSize.x || shellSize.y < initialShellSize.y) {
                        // only prevent from making it smaller but a bigger 
                        // size is fine
                        c.getShell().setSize(new Point(Math.max(shellSize.x, initialShellSize.x), Math.max(shellSize.y, initialShellSize.y)));
                    }                    
                    
                }
            }

        });  
        
        return tv.getControl();
    }   
    
    protected String getOutput() {
        return output;
    }    
}
