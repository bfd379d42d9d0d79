/*
 * Subclasses supply the file and an optional selection range for an element, and run opens that
 * file in the active workbench page and, for text editors, selects and reveals the range. The
 * static openInEditor reuses an editor already showing the file by bringing it to the top, and
 * otherwise opens a new one. It returns null on a null file, on no active page, or on any
 * exception, which is logged.
 */
package com.dranero.util.action.predefined;

import com.dranero.util.UtilPlugin;
import com.dranero.util.action.Category;
import com.dranero.util.action.ICategory;
import com.dranero.util.action.ISingleAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;

public abstract class OpenInEditorAction implements ISingleAction{

public void run(Object el) {
	openInEditor(getFile(el), el);
}
public abstract boolean isAvailable(Object el);
public abstract boolean isEnabled(Object el);
public abstract IFile getFile(Object el);
public abstract SelectionPosition getSelectionPosition(Object el);
public ICategory getCategory() {
	return Category.OPEN;
}
private void openInEditor(IFile file, Object el) {
	IEditorPart part = openInEditor(file, true);
	// revealInEditor returns at once when part is null or not a text editor, since instanceof is
	// false for null.
	if (getSelectionPosition(el) != null)
		revealInEditor(part, getSelectionPosition(el));
}
public static IEditorPart openInEditor(IFile file, boolean now)
{	
	IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	
	if (file == null) 
		return null;
		
	try {
	// With now false, the method only acts on a file that is already open in a visible editor
	// area; with now true it opens the file regardless.
	if (page == null  ||  ! (now  ||  isEditorOpened(page, file)))
		return null;
		
	IEditorPart res = page.findEditor(new FileEditorInput(file));

	if (res != null) {
		page.bringToTop(res);
		return res;
	}
	else
		return page.openEditor(file);
	
	} catch (Exception e) {
			// The class object passed to the tracer is looked up by name once and kept in the
			// static field for later errors.
			UtilPlugin.getTracer().error(openInEditorActionClass == null ? (openInEditorActionClass = classForName("com.dranero.util.action.predefined.OpenInEditorAction")) : openInEditorActionClass, "openInEditor(IFile file, boolean forceOpening)", "Error openeing file", e);
	    return null;
	}
}
public static boolean isEditorOpened(IWorkbenchPage page, IFile file)
{
	return page.isEditorAreaVisible()  &&  page.findEditor(new FileEditorInput(file)) != null;
}
public class SelectionPosition
{
	int startPos, endPos;
	public SelectionPosition(int startPos, int endPos){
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
private void revealInEditor(IEditorPart part, SelectionPosition selectionPosition){
	if (! (part instanceof ITextEditor))
		return;
		
	// endPos counts as inclusive, so start 10 and end 14 select a length of 5.
	int length = selectionPosition.getEndPos() - selectionPosition.getStartPos() + 1;
	((ITextEditor)part).selectAndReveal(selectionPosition.getStartPos(), length);				
}

//$JL-EXC$
static Class openInEditorActionClass;

static Class classForName(String name)
{
	try {
		return Class.forName(name);
	}
	catch (ClassNotFoundException e) {
		final NoClassDefFoundError cdfe = new NoClassDefFoundError(e.getMessage());
		throw cdfe;
	}
}

}
