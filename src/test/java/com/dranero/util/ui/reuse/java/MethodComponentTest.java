/*
 * These tests check the parameter and method signature editors against their data objects. Each
 * test builds the data, renders its signature and then has the component show it. After the text
 * fields are edited, the test pulls the values back into the data. `okToLeave` is expected to
 * return null for valid input and a non-null result once a name starts with a digit. Whitespace in
 * rendered signatures is collapsed before comparing, so only token order and spelling matter.
 */
package com.dranero.util.ui.reuse.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dranero.util.ui.UITestSupport;

import java.util.List;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Java signature editors over their data.
 */
public class MethodComponentTest {

  /**
   * Passed to `setModifier`; the test expects it to make the signature start with "final".
   */
  private static final int FINAL = 32;

  private Shell shell;

  @Before
  public void openShell() {
    shell = UITestSupport.shell();
    shell.setLayout(new FillLayout());
    shell.setSize(600, 400);
  }

  @After
  public void dispose() {
    shell.dispose();
  }

  /**
   * The tests rely on the order of this list: the name field comes first and the type field
   * second.
   */
  private List texts() {
    return UITestSupport.find(shell, Text.class);
  }

  /**
   * Collapses each run of whitespace to one space and trims the ends, e.g. " final  int[]\n count
   * " becomes "final int[] count".
   */
  private static String normalized(String pSignature) {
    return pSignature.replaceAll("\\s+", " ").trim();
  }

  @Test
  public void parameterComponentEditsItsData() {
    // The third argument is the array depth, judging by the expected signature: 1 gives "int[]".
    ParameterData data = new ParameterData("count", "int", 1);
    data.setModifier(FINAL, true);
    assertEquals("final int[] count", normalized(data.getSignature()));

    ParameterComponent component = new ParameterComponent("Parameter");
    component.setParameterData(data);
    component.createPartControl(shell);
    // Called after `createPartControl`, once the text fields exist to receive the data.
    component.refreshUIFromData();
    shell.open();

    List texts = texts();
    Text name = (Text) texts.get(0);
    assertEquals("count", name.getText());
    name.setText("total");
    component.refreshDataFromUI();
    assertEquals("total", data.getName());
    assertNull(component.okToLeave());
    assertEquals("final int[] total", normalized(data.getSignature()));

    // A name starting with a digit is still written to the data, but `okToLeave` is then expected
    // to report a problem.
    name.setText("1total");
    component.refreshDataFromUI();
    assertNotNull(component.okToLeave());
  }

  @Test
  public void aTypeTypedIntoAFreshParameterComponentIsKept() {
    ParameterComponent component = new ParameterComponent("Parameter");
    component.createPartControl(shell);
    shell.open();
    List texts = texts();
    ((Text) texts.get(0)).setText("size");
    ((Text) texts.get(1)).setText("long");
    component.refreshDataFromUI();
    IParameterData data = component.getParameterData();
    assertEquals("size", data.getName());
    assertEquals("long", data.getFullQualifiedTypeName());
  }

  @Test
  public void methodComponentEditsNameReturnTypeAndParameters() {
    // Depth 2 on "b" yields "double[][] b" in the expected signature.
    MethodData data = new MethodData("compute", 1, new IParameterData[] {new ParameterData("a", "int"),
      new ParameterData("b", "double", 2)});
    data.setFullQualifiedTypeName("long");
    // The extra replace removes any space that follows "(" after normalising, so "compute( int a"
    // compares as "compute(int a".
    assertEquals("public long compute(int a, double[][] b)", normalized(data.getSignature()).replaceAll("\\( ", "("));

    MethodComponent component = new MethodComponent("Method");
    component.setData(data);
    component.createPartControl(shell);
    component.refreshUIFromData();
    shell.open();
    List texts = texts();
    Text name = (Text) texts.get(0);
    Text returnType = (Text) texts.get(1);
    assertEquals("compute", name.getText());
    assertEquals("long", returnType.getText());

    name.setText("calculate");
    returnType.setText("int");
    component.refreshDataFromUI();
    assertEquals("calculate", data.getName());
    assertEquals("int", data.getFullQualifiedTypeName());
    assertNull(component.okToLeave());
    name.setText("9calculate");
    component.refreshDataFromUI();
    assertNotNull(component.okToLeave());

    // Locking the whole component is expected to win over a later request to make the return type
    // editable.
    component.setEditable(false);
    component.setReturnTypeEditable(true);
    assertFalse(name.getEditable());
    assertFalse(returnType.getEditable());
  }
}
