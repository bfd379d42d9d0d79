package com.dranero.util.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;

/**
 * The one Display that all UI tests share. SWT 3.3 has x86_64 natives only:
 * elsewhere the UI tests are skipped.
 */
public final class UITestSupport {

  /**
   * One Display for all UI tests. SWT allows only one per thread, and getDefault creates it on the
   * first call.
   */
  private static Display display;

  private UITestSupport() {
  }

  public static Display display() {
    String lArch = System.getProperty("os.arch");
    // Checked on every call, so a test that reaches shell() or dispatch() is skipped, not failed,
    // on other architectures.
    Assume.assumeTrue("SWT 3.3 natives are x86_64 only", "amd64".equals(lArch) || "x86_64".equals(lArch));
    if (display == null) {
      display = Display.getDefault();
    }
    return display;
  }

  /** A new shell, opened when the test calls open(). */
  public static Shell shell() {
    return new Shell(display());
  }

  /** Runs the event loop until no event is pending. */
  public static void dispatch() {
    // Returns false once nothing is pending. It never waits for new events.
    while (display().readAndDispatch()) {
      // dispatch
    }
  }

  /** The controls of the given type below the parent, in creation order. */
  public static List find(Composite parent, Class type) {
    List ret = new ArrayList();
    Control[] children = parent.getChildren();
    for (int i = 0; i < children.length; i++) {
      if (type.isInstance(children[i])) {
        ret.add(children[i]);
      }
      if (children[i] instanceof Composite) {
        // Depth first: a composite itself comes before its descendants.
        ret.addAll(find((Composite) children[i], type));
      }
    }
    return ret;
  }
}
