/*
 * Stand-in for Eclipse 2.x JDT UI's org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog,
 * which is in no served jar. Hands on to the type dialog of the JDT UI that is served
 * (JavaUI.createTypeDialog).
 */
package org.eclipse.jdt.internal.ui.dialogs;

import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Lets the user choose a type of a search scope.
 */
public class TypeSelectionDialog {

  private final Shell mShell;
  private final IRunnableContext mContext;
  private final int mElementKinds;
  private final IJavaSearchScope mScope;
  private String mTitle;
  private String mMessage;
  private Object[] mInitialSelections;
  private String mFilter;
  private Object[] mResult;

  /**
   * Unlike the Eclipse class, which is itself a SelectionDialog, this stub only stores these
   * settings and builds a separate JavaUI type dialog each time open is called.
   */
  public TypeSelectionDialog(Shell pShell, IRunnableContext pContext, int pElementKinds, IJavaSearchScope pScope) {
    mShell = pShell;
    mContext = pContext;
    mElementKinds = pElementKinds;
    mScope = pScope;
  }

  public void setTitle(String pTitle) {
    mTitle = pTitle;
  }

  public void setMessage(String pMessage) {
    mMessage = pMessage;
  }

  public void setInitialSelections(Object[] pSelections) {
    mInitialSelections = pSelections;
  }

  public void setFilter(String pFilter) {
    mFilter = pFilter;
  }

  public int open() {
    SelectionDialog lDialog;
    try {
      lDialog = JavaUI.createTypeDialog(mShell, mContext, mScope, mElementKinds, false, mFilter);
    } catch (JavaModelException e) {
      return Window.CANCEL;
    }
    lDialog.setTitle(mTitle);
    lDialog.setMessage(mMessage);
    if (mInitialSelections != null) {
      lDialog.setInitialSelections(mInitialSelections);
    }
    int lReturnCode = lDialog.open();
    mResult = lDialog.getResult();
    return lReturnCode;
  }

  public Object getFirstResult() {
    return mResult == null || mResult.length == 0 ? null : mResult[0];
  }
}
