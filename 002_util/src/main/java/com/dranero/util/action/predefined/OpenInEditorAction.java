package com.dranero.util.action.predefined;

import com.dranero.util.UtilPlugin;
import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.ISingleAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * An abstract default implementation for opening a selection in an editor.
 */
public abstract class OpenInEditorAction implements ISingleAction {

  /**
   * Returns whether this action is available.
   *
   * @param selection The current selection.
   */
  public abstract boolean isAvailable(Object selection);

  /**
   * Returns whether this action is enabled.
   *
   * @param selection The current selection.
   */
  public abstract boolean isEnabled(Object selection);

  /**
   * Return an IFile or null if file is not associated to an editor.
   *
   * @return An IFile or null if file is not associated to an editor.
   */
  public abstract IFile getFile(Object selection);

  /**
   * Return selectionposition
   *
   * @return selectionposition
   */
  public abstract SelectionPosition getSelectionPosition(Object selection);

  /**
   * Runs the given action. Which is opening selection in an editor.
   *
   * @param selection The selection.
   */
  public void run(Object selection) {
    // A null file is fine here: openInEditor then returns null, and revealInEditor ignores
    // anything that is not an ITextEditor.
    IFile file = getFile(selection);
    IEditorPart editor = openInEditor(file, true);
    SelectionPosition selectionPosition = getSelectionPosition(selection);
    // Without a position the editor is only opened or brought to front, and its current caret is
    // left alone.
    if (selectionPosition != null) {
      revealInEditor(editor, selectionPosition);
    }
  }

  /**
   * Returns the category this action belongs to.
   *
   * @return The category this action belongs to.
   */
  public ICategory getCategory() {
    return Category.OPEN;
  }

  /**
   * Open the File in associated editor
   */
  private void openInEditor(IFile file) {
    IEditorPart editor = openInEditor(file, true);
    if (getSelectionPosition(file) != null) {
      revealInEditor(editor, getSelectionPosition(file));
    }
  }

  /**
   * Opens a file the file in registered editor and put it in the
   * foreground.
   * @param file The file to open
   * @param forceOpening true to open the file even if no editor for it is open yet
   * @return the opened editor
   */
  public static IEditorPart openInEditor(IFile file, boolean forceOpening) {
    IWorkbench workbench = PlatformUI.getWorkbench();
    IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
    //no file, nothing to do
    if (file == null) {
      return null;
    }
    try {
      // check if there is an editor open for the given file
      if (page != null && (forceOpening || isEditorOpened(page, file))) {
        IEditorPart editor;
        IEditorInput input = new FileEditorInput(file);
        // Reusing the editor found for this input keeps a second editor from opening on the same
        // file.
        if ((editor = page.findEditor(input)) != null) {
          page.bringToTop(editor); // bring existing editor to top
          return editor;
        } else {
          editor = page.openEditor(file); // open new editor
          return editor;
        }
      }
    } catch (Exception e) {
      // The Class object is looked up once and cached in openInEditorActionClass to tag the trace
      // entry.
      UtilPlugin.getTracer().error(openInEditorActionClass == null ? (openInEditorActionClass = classForName("com.dranero.util.action.predefined.OpenInEditorAction")) : openInEditorActionClass, "openInEditor(IFile file, boolean forceOpening)" , "Error openeing file", e);
    }
    // Null is also returned when there is no active page, when nothing was open and opening was
    // not forced, or when opening threw.
    return null;
  }

  /**
   * Detects, if an editor for the given <code>file</code> is currently open
   * in the current editor area of the Eclipse workbench.
   *
   * @param page the active workbench page
   * @param file the file to be tested
   * @return true  if an editor for the given <code>file</code> is
   *               currently open in the workbench's eclipse area
   *        false otherwise
   */
  public static boolean isEditorOpened(IWorkbenchPage page, IFile file) {
    // An editor that exists while the editor area is hidden counts as not opened.
    return page.isEditorAreaVisible() && page.findEditor(new FileEditorInput(file)) != null;
  }

  /**
   * Selects and reveals the given position in the associated text editor
   */
  private void revealInEditor(IEditorPart editor, SelectionPosition selectionPosition) {
    if (!(editor instanceof ITextEditor)) {
      return;
    }
    // endPos is inclusive, so start 10 and end 14 select 5 characters.
    int textLength = selectionPosition.getEndPos() - selectionPosition.getStartPos() + 1;
    ((ITextEditor) editor).selectAndReveal(selectionPosition.getStartPos(), textLength);
  }

  /**
   * This is an inner class, so instances need an enclosing OpenInEditorAction. Start and end are
   * stored without any check.
   */
  public class SelectionPosition {
    int startPos;
    int endPos;

    public SelectionPosition(final int startPos, final int endPos) {
      this.startPos = startPos;
      this.endPos = endPos;
    }

    public int getEndPos() {
      return endPos;
    }

    public int getStartPos() {
      return startPos;
    }
  }
  static Class openInEditorActionClass;
  /**
   * Turns the checked ClassNotFoundException into an Error so it can be used in field initializers
   * and expressions.
   */
  static Class classForName(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
