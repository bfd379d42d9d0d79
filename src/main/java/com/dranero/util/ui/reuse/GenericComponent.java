package com.dranero.util.ui.reuse;

import com.dranero.util.ui.AbstractEditable;
import com.dranero.util.ui.glpc.ContainerFrameworkException;
import com.dranero.util.ui.pane.IGridLayoutData;
import com.dranero.util.ui.pane.IGridLayoutPane;
import com.dranero.util.ui.pane.PaneFactory;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * Title and enabled state are kept in fields before composition. The user area pane can be set
 * only once, and after that the component counts as composed.
 */
public abstract class GenericComponent extends AbstractEditable implements IGenericComponent {

	/**
	 * the title of the UI Component
	 */
	private String initialTitle = null;

	/**
	 * this contains the disabled/enabled status of the UI Component.
	 * this field holds the information of the "enabled/disabled" state of the
	 * UI Component before the user area is realized (the composition of the GUI is done).
	 */
	private boolean initialEnabled = true;

	/**
	 * the registered modify listeners.
	 */
	private Vector modifyListenersVector = null;

	/**
	 * the registered selection listeners.
	 */
	private Vector selectionListenersVector = null;

	/**
	 * contains all registered focus listeners e.g.
	 */
	private Vector focusListenersVector = null;

	/**
	 * contains the  (top level) user area.
	 */
	private IGridLayoutPane userAreaGridLayoutPane = null;

	protected GenericComponent() {
		super();
	}

	protected GenericComponent(String title) {
		this();
		this.setTitle(title);
	}

	/**
	 * Nests the user area as a child grid pane of glp, spanning getUserGridNumOfColumns() columns
	 * and one row. The user area is recorded only if none is set yet.
	 */
	public final Control createPartControl(IGridLayoutPane glp,boolean grabHorizontal,boolean grabVertical) {
		Control ret = null;
		
		String title = getTitle();
		IGridLayoutData newGlData=glp.createGridLayoutData(SWT.FILL,SWT.FILL,grabHorizontal,grabVertical,getUserGridNumOfColumns(),1);
		
		// Here both a null and an empty title give an untitled pane.
		if ((title != null) && (title.length()>0))
			glp = glp.addGridLayoutPane(title,getUserGridNumOfColumns(), this.isUserGridEqualColSize(),newGlData);
		else
			glp = glp.addGridLayoutPane(getUserGridNumOfColumns(), this.isUserGridEqualColSize(),newGlData);
			
		setUserAreaGridLayoutPane(glp);
		initContainer(glp);
		ret = glp.getComposite();
		
		
		// Runs after initContainer so that the controls it created get the editable state.
		updateEditableBehavior();
		return ret;
	}

	
	public final Control createPartControl(IGridLayoutPane glp) {
		Control ret = null;

		// By default the user area grabs space in both directions.
		ret = createPartControl(glp,true,true);
		return ret;
	}


	public final Control createPartControl(Composite parent) {
		
		Control ret = null;

		// Composable only until the user area is set. A second call throws
		// ContainerFrameworkException.
		if (isComposable()) {
			String title = getTitle();
			IGridLayoutPane glp;
			if (this.isUserGridEqualColSize()) {
				// Only null means no title here. An empty string still creates a titled pane with
				// empty text.
				if (title != null)
					glp = PaneFactory.createGridLayoutPaneWithTitleEqualCols(parent,title, this.getUserGridNumOfColumns());
				else 
					glp = PaneFactory.createGridLayoutPaneEqualCols(parent, this.getUserGridNumOfColumns());
			} else {
				if (title != null)
					glp = PaneFactory.createGridLayoutPaneWithTitle(parent,title, this.getUserGridNumOfColumns());
				else 
					glp = PaneFactory.createGridLayoutPane(parent, this.getUserGridNumOfColumns());
			}		
				
			ret = internalCreatePartControl(glp);
		    updateEditableBehavior();

		} else
			throw new ContainerFrameworkException("Container already composed!");
		return ret;
	}

	private Control internalCreatePartControl(IGridLayoutPane glp)
	{
		Control ret = null;
		
		setUserAreaGridLayoutPane(glp);
		
		initContainer(glp);
		ret = glp.getComposite();
		return ret;
	}

	public String getTitle() {
		return getInitialTitle();
	}

	public void setTitle(String title) {
		// an already composed container gets its title updated in place
		if (getUserAreaGridLayoutPane() != null) {
			getUserAreaGridLayoutPane().setTitle(title);
		}
		// The field is stored in both cases, so getTitle stays current before and after
		// composition.
		this.setInitialTitle(title);
	}

	public boolean addSelectionListener(SelectionListener selectionListener) {
		return getSelectionListenersVector().add(selectionListener);
	}

	public boolean removeSelectionListener(SelectionListener selectionListener) {
		// returns false if not succeeded!
		return getSelectionListenersVector().remove(selectionListener);
	}

	public boolean addModifyListener(ModifyListener modifyListener) {
		return getModifyListenersVector().add(modifyListener);
	}

	public boolean removeModifyListener(ModifyListener modifyListener) {
		// returns false if not succeeded!
		return getModifyListenersVector().remove(modifyListener);
	}

	/**
	 * notifies all registered modify listeners.
	 */
	protected void fireModifyText(ModifyEvent e) {
		// first empty array is to enforce the usage of the new generated array! (see api for further information!)
		try{
		ModifyListener[] listeners = new ModifyListener[0];
		// Iterating a copy lets a listener add or remove listeners during notification without
		// affecting the current round.
		listeners = (ModifyListener[]) getModifyListenersVector().toArray(listeners).clone();
		// iterate the listeners and call modifyText()
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].modifyText(e);
		}
		}catch(Throwable t){
			// Any throwable, checked or not, reaches the caller unchanged. A failing listener
			// stops the remaining ones from being called.
			throw rethrow(t);
		}
	} 

	/**
	 * notifies all registered selection listeners of a selection;
	 * public in order to allow it from external e.g.
	 */
	public void fireWidgetSelected(SelectionEvent e) {
		try{
		SelectionListener[] listeners = new SelectionListener[0];
		// Same snapshot and rethrow pattern as fireModifyText.
		listeners = (SelectionListener[]) getSelectionListenersVector().toArray(listeners).clone();
		
		// iterate the listeners and call widgetSelected()
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].widgetSelected(e);
		}
		}catch(Throwable t){
			throw rethrow(t);
		}
	}

	/**
	 * notifies all registered selection listeners of a default selection.
	 */
	protected void fireWidgetDefaultSelected(SelectionEvent e) {
		try{
		SelectionListener[] listeners = new SelectionListener[0];
		listeners = (SelectionListener[]) getSelectionListenersVector().toArray(listeners).clone();
		
		
		// iterate the listeners and call widgetDefaultSelected()
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].widgetDefaultSelected(e);
		}
		}catch(Throwable t){
			throw rethrow(t);
		}
	}

	/**
	 * transform in order to send again outside an approriate event!
	 */
	protected static Event transformEvent(SelectionEvent selEvent) {
		// Only size, widget, time and data are copied. Other fields such as x, y, detail, item and
		// doit keep the defaults of a new Event.
		Event ret = new Event();
		
		ret.height = selEvent.height;
		ret.width = selEvent.width;

		//only the common members are transfered!	
		ret.widget = ((TypedEvent)selEvent).widget;
		ret.time = ((TypedEvent)selEvent).time;
		ret.data = ((TypedEvent)selEvent).data;
		
		return ret;
	}

	public final IGridLayoutPane getUserAreaGridLayoutPane() {
		return userAreaGridLayoutPane;
	}

	/**
	 * Set once only. Later calls return false and keep the first pane, so isComposable stays false
	 * from then on.
	 */
	private boolean setUserAreaGridLayoutPane(IGridLayoutPane userAreaGridLayoutPane) {
		boolean ret = false;
		if (getUserAreaGridLayoutPane() == null) {
			this.userAreaGridLayoutPane = userAreaGridLayoutPane;
			ret = true;
		}
		return ret;
	}

	public final boolean isComposable() {
		boolean ret = (this.getUserAreaGridLayoutPane() == null);
		return ret;
	}

	public abstract boolean isUserGridEqualColSize();

	public abstract int getUserGridNumOfColumns();

	public abstract void initContainer(IGridLayoutPane userArea);
	
	
	private String getInitialTitle() {
		return initialTitle;
	}

	private void setInitialTitle(String initialTitle) {
		this.initialTitle = initialTitle;
	}

	/**
	 * this method is intended to be called when the container is 
	 * already composed, but a method tries to modify ex. its title.
	 * 
	 */
	protected void throwFeatureNotModifyableException(String feature) {
		// Always throws; callers use it to reject changes after composition.
		throw new ContainerFrameworkException("Feature '" + feature + "' cannot be modified after container composition!");
	}

	public void refresh(){
		
	}

	public boolean isEnabled()
	{
		return isInitialEnabled();
	}
	
	/**
	 * Records the value, then reapplies editable behavior. Before composition only the stored
	 * value changes.
	 */
	public void setEnabled(boolean enabled)
	{
		setInitialEnabled(enabled);
		updateEditableBehavior();
	}
	
	protected final void setInitialEnabled(boolean enabled)
	{
		this.initialEnabled = enabled;
	}
	
	protected final boolean isInitialEnabled()
	{
		return this.initialEnabled;
	}
	
	
	protected Vector getModifyListenersVector() {
		
		//lazy initialization
		if (modifyListenersVector == null)
			modifyListenersVector = new Vector();
			
		return modifyListenersVector;
	}

	protected void setModifyListenersVector(Vector modifyListenersVector) {
		this.modifyListenersVector = modifyListenersVector;
	}

	
	protected Vector getSelectionListenersVector() {
		//lazy initialization
		if (selectionListenersVector == null)
			selectionListenersVector = new Vector();
		return selectionListenersVector;
	}

	protected void setFocusListenersVector(Vector focusListenersVector) {
		this.focusListenersVector = focusListenersVector;
	}

	protected void setSelectionListenersVector(Vector selectionListenersVector) {
		this.selectionListenersVector = selectionListenersVector;
	}

	// rethrows any throwable unchecked
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call sites, so checked throwables pass without
		// a throws clause. The RuntimeException return type lets callers write "throw rethrow(t)"
		// so the compiler sees the branch end.
		throw (T) thrown;
	}
}
