/*
 * Builds the same small pane, with a text field, a push button and a tabbed pane holding one tab,
 * once per widget factory, and checks the styles, colors and paint listeners each factory gives.
 * build stores the controls in fields and leaves the shell open; the @After method disposes the
 * last shell. WorkbenchColors is started once for the class before any factory runs.
 */
package com.dranero.util.ui.lfsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dranero.util.ui.UITestSupport;
import com.dranero.util.ui.glpc.form.SimpleForm;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.ITabbedPane;
import com.dranero.util.ui.pane.PaneFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.WorkbenchColors;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The same pane built by the three widget factories.
 */
public class WidgetFactoryTest {

  private Shell shell;
  private Text text;
  private Button button;
  private TabFolder folder;

  @BeforeClass
  public static void startWorkbenchColors() {
    // Called first so its architecture assumption can skip the whole class before WorkbenchColors
    // touches SWT.
    UITestSupport.display();
    // the workbench does this before any view opens
    WorkbenchColors.startup();
  }

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * Each call makes a new shell and overwrites the fields, so a previous shell must be disposed by
   * the caller first.
   */
  private IGridLayoutPane build(IWidgetFactory factory) {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    IGridLayoutPane pane = PaneFactory.createGridLayoutPane(shell, 2, factory);
    text = pane.addTextField("value", pane.createGridLayoutData());
    button = pane.addPushButton("Press", pane.createGridLayoutData());
    ITabbedPane tabs = pane.addTabbedPane(pane.createGridLayoutData(true, true, 2, 1));
    tabs.addGridLayoutPaneAsTab("Tab", 1).addTextLabel("content");
    // The tabbed pane's composite is expected to be a TabFolder.
    folder = (TabFolder) tabs.getComposite();
    shell.open();
    UITestSupport.dispatch();
    return pane;
  }

  @Test
  public void defaultAndLiteFactoriesBuildPlainControls() {
    IWidgetFactory[] factories = {new DefaultWidgetFactory(), new LiteWidgetFactory()};
    for (int i = 0; i < factories.length; i++) {
      build(factories[i]);
      assertTrue((text.getStyle() & SWT.BORDER) != 0);
      assertFalse((button.getStyle() & SWT.FLAT) != 0);
      assertFalse(text.isListening(SWT.Paint));
      assertEquals(1, folder.getItemCount());
      assertNull(factories[i].createFormTitlePaintListener("Title"));
      // Disposed on each pass because the next build replaces the shell field.
      shell.dispose();
    }
    // Gives the @After method a live shell, since the loop disposed the last one.
    shell = UITestSupport.shell();
  }

  @Test
  public void whiteFactoryBuildsFlatWhiteControlsWithItsBorderPainter() {
    WhiteWidgetFactory factory = new WhiteWidgetFactory();
    IGridLayoutPane pane = build(factory);
    RGB white = new RGB(255, 255, 255);
    assertEquals(white, pane.getComposite().getBackground().getRGB());
    assertEquals(white, text.getBackground().getRGB());
    assertFalse((text.getStyle() & SWT.BORDER) != 0);
    assertTrue((button.getStyle() & SWT.FLAT) != 0);
    // The white factory's border painter is added as a Paint listener on the pane's composite.
    assertTrue(pane.getComposite().isListening(SWT.Paint));
    assertEquals(1, folder.getItemCount());
    Control tabContent = folder.getItem(0).getControl();
    // The tab content also gets the white background.
    assertEquals(white, tabContent.getBackground().getRGB());
    assertNotNull(factory.createSectionTitlePaintListener("Section"));

    // a form placed with the white factory paints its title with it
    SimpleForm form = new SimpleForm(new DefaultWidgetFactory(), 1, "Painted");
    // Placing the form with the white factory replaces the DefaultWidgetFactory given to the
    // form's constructor.
    PaneFactory.establishGridLayoutPaneContainer(shell, form, factory);
    assertSame(factory, form.getWidgetFactory());
  }
}
