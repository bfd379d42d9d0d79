/*
 * Builds panes through PaneFactory and checks the controls and layout they produce. The first test
 * builds a two-column grid pane using most add methods; the second builds a one-column pane of
 * text and table viewers that take boolean flags. Controls are checked right after shell.open,
 * without dispatching events.
 */
package com.dranero.util.ui.pane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.UITestSupport;

import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.After;
import org.junit.Test;

import javax.swing.table.DefaultTableModel;

/**
 * Panes built through PaneFactory.
 */
public class PaneFactoryTest {

  private Shell shell;

  @After
  public void dispose() {
    // display() can skip a test through Assume before shell is assigned, leaving the field null.
    if (shell != null) {
      shell.dispose();
    }
  }

  @Test
  public void buildsAGridLayoutPaneWithItsWidgets() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    IGridLayoutPane pane = PaneFactory.createGridLayoutPane(shell, 2);
    // Margins are width 10 and height 1, spacing is horizontal 4 and vertical 6, as asserted
    // below.
    pane.setMargin(10, 1);
    pane.setSpacing(4, 6);
    Label label = pane.addTextLabel("Name", pane.createGridLayoutData());
    Text text = pane.addTextField("Smith", pane.createGridLayoutData(true, false));
    Button check = pane.addCheckBox("Active", true, pane.createGridLayoutData());
    Button push = pane.addPushButton("Go", "Start it", pane.createGridLayoutData());
    // The argument 1 shows up as the selected entry: radios[1], "M", is selected and the others
    // are not.
    Button[] radios = pane.addHorizontalRadioButtonGroup("Size", new String[] {"S", "M", "L"}, 1,
      pane.createGridLayoutData(true, false, 2, 1));

    // A pane with a title is built as a Group showing that title.
    IGridLayoutPane titled = pane.addGridLayoutPane("Address", 1, pane.createGridLayoutData(true, false, 2, 1));
    titled.addTextField("Main Street", titled.createGridLayoutData());

    ITabbedPane tabs = pane.addTabbedPane(pane.createGridLayoutData(true, true, 2, 1));
    tabs.addGridLayoutPaneAsTab("First", 1).addTextLabel("on the tab");

    ISashPane sash = pane.addHorizontalSashPane(pane.createGridLayoutData(true, true, 2, 1));
    sash.addTextLabel("left");
    sash.addTextLabel("right");
    // Asks for a 1:3 split between the left and right labels.
    sash.setWeights(new int[] {1, 3});

    IToolBarPane toolBar = pane.addHorizontalToolBar(pane.createGridLayoutData(2, 1));
    ToolItem tool = toolBar.addPushButton("Run", "Run it");
    shell.open();

    GridLayout layout = (GridLayout) pane.getComposite().getLayout();
    assertEquals(2, layout.numColumns);
    assertEquals(10, layout.marginWidth);
    assertEquals(1, layout.marginHeight);
    assertEquals(4, layout.horizontalSpacing);
    assertEquals(6, layout.verticalSpacing);

    assertEquals("Name", label.getText());
    assertEquals("Smith", text.getText());
    assertTrue(check.getSelection() && (check.getStyle() & SWT.CHECK) != 0);
    assertEquals("Start it", push.getToolTipText());
    assertEquals("Size", ((Group) radios[0].getParent()).getText());
    assertEquals(3, radios.length);
    assertTrue(radios[1].getSelection() && !radios[0].getSelection());
    assertEquals("Address", ((Group) titled.getComposite()).getText());

    TabFolder folder = (TabFolder) tabs.getComposite();
    assertEquals(1, folder.getItemCount());
    assertEquals("First", folder.getItem(0).getText());

    int[] weights = ((SashForm) sash.getComposite()).getWeights();
    // The weights read back need not be 1 and 3 as given, so only the ratio is checked, within 3:
    // for example 250 and 750 pass because three times 250 is 750.
    assertEquals(3 * weights[0], weights[1], 3);
    assertEquals("Run", tool.getText());
    assertEquals("Run it", tool.getToolTipText());
  }

  @Test
  public void viewerArgumentsKeepTheirMeaning() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    IGridLayoutPane pane = PaneFactory.createGridLayoutPane(shell, 1);
    // The first flag makes the viewer read-only and the second turns on word wrap, as the
    // assertions show.
    TextViewer readOnlyUnwrapped = pane.addTextViewer(true, false, pane.createGridLayoutData());
    TextViewer editableWrapped = pane.addTextViewer(false, true, pane.createGridLayoutData());
    assertTrue((readOnlyUnwrapped.getTextWidget().getStyle() & SWT.READ_ONLY) != 0);
    assertTrue(!readOnlyUnwrapped.getTextWidget().getWordWrap());
    assertTrue(editableWrapped.getTextWidget().getEditable());
    assertTrue(editableWrapped.getTextWidget().getWordWrap());

    // addSapTableViewer is only on ICompoundPane, so the pane is cast; true gives a MULTI table
    // and false a SINGLE one.
    Control multi = ((ICompoundPane) pane).addSapTableViewer(new DefaultTableModel(2, 2), true).getTable();
    Control single = ((ICompoundPane) pane).addSapTableViewer(new DefaultTableModel(2, 2), false).getTable();
    assertTrue((multi.getStyle() & SWT.MULTI) != 0);
    assertTrue((single.getStyle() & SWT.SINGLE) != 0);
  }
}
