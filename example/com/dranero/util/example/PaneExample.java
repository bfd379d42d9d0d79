/*
 * Opens an SWT window whose content comes from this library's grid pane: a name field and a
 * button, with a greeting written below them on each press. The plug-in is activated before any
 * widget is made, and the event loop runs until the shell is disposed.
 */
package com.dranero.util.example;

import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Does the host's part for a workbench view: a shell whose content is
 * built with the panes of this library, and the event loop.
 */
public class PaneExample {

  public static void main(String[] args) throws Exception {
    PluginHost.activate();
    Display display = new Display();
    Shell shell = new Shell(display);
    shell.setText("com.dranero.util - PaneFactory");
    shell.setLayout(new FillLayout());

    // With three columns, the label, text field and button fill the first row, and the answer
    // label's span of 3 by 1 gives it the whole second row.
    IGridLayoutPane pane = PaneFactory.createGridLayoutPane(shell, 3);
    pane.addTextLabel("Name:", pane.createGridLayoutData());
    final Text name = pane.addTextField("", pane.createGridLayoutData(true, false));
    Button greet = pane.addPushButton("Greet", pane.createGridLayoutData());
    final Label answer = pane.addTextLabel("", pane.createGridLayoutData(true, false, 3, 1));
    greet.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The listener can read name and answer only because both are final locals.
        answer.setText("Hello, " + name.getText() + "!");
      }
    });

    shell.setSize(400, 120);
    shell.open();
    // readAndDispatch returns false when no event is waiting, so sleep blocks until one arrives
    // instead of spinning; closing the window disposes the shell and ends the loop.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
