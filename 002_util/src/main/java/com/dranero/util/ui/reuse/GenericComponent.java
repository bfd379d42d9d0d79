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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;

/**
 * An abstract class implementing {@link IGenericComponent} providing useful default implementations for this
 * interface.
 */
public abstract class GenericComponent extends AbstractEditable implements IGenericComponent {

  private String initialTitle;

  private boolean initialEnabled = true;

  private Vector modifyListenersVector;

  private Vector selectionListenersVector;

  /**
   * Vector for focus listeners. For future use only!
   */
  private Vector focusListenersVector;

  // Instance variable needed to wrap the menus/actions etc. of this container.
  // Has also caching purpose for instances of implementing classes (createPartControl).
  private IGridLayoutPane userAreaGridLayoutPane = null;

  /**
   * Constructor for an object of this class.
   */
  protected GenericComponent() {
    // nothing to do here
  }

  /**
   * Constructor for an object of this class.
   * 
   * @param title The caption for this container
   */
  protected GenericComponent(String title) {
    this();
    setTitle(title);
  }

  public final Control createPartControl(IGridLayoutPane parentPane, boolean addFillHorizontal,
      boolean addFillVertical) {
    IGridLayoutPane containerPane = null;
    IGridLayoutData containerPaneLayoutData;
    Control result;

    // A null or empty title gives an untitled grid pane here, while createPartControl(Composite)
    // treats only null as untitled.
    String userGridTitle = getTitle();

    // getUserGridNumOfColumns() is called for the layout data and again for the pane, so it must
    // return the same value on every call.
    containerPaneLayoutData = parentPane.createGridLayoutData(SWT.FILL, SWT.FILL, addFillHorizontal,
        addFillVertical, getUserGridNumOfColumns(), 1);

    // create grid layout pane for the userGrid
    if (userGridTitle != null && userGridTitle.length() > 0) {
      containerPane = parentPane.addGridLayoutPane(userGridTitle, getUserGridNumOfColumns(),
          isUserGridEqualColSize(), containerPaneLayoutData);
    } else {
      containerPane = parentPane.addGridLayoutPane(getUserGridNumOfColumns(), isUserGridEqualColSize(),
          containerPaneLayoutData);
    }

    // creation of the grid layout pane was successful, we can now store it
    setUserAreaGridLayoutPane(containerPane);

    initContainer(containerPane);

    // the user area is now initialized
    // Need the actual implentation! -> innerComposite
    result = containerPane.getComposite();

    // Runs after initContainer so the editable state reaches the controls it just added.
    updateEditableBehavior();
    return result;
  }

  public final Control createPartControl(IGridLayoutPane parentPane) {
    return createPartControl(parentPane, true, true);
  }

  public final Control createPartControl(Composite parent) {
    IGridLayoutPane containerPane = null;

    // A component is composed at most once; a second call throws instead of building another pane.
    if (isComposable()) {
      String userGridTitle = getTitle();

      // create grid layout pane for the user grid
      if (isUserGridEqualColSize()) {
        // Four factory variants cover the title (null or not) and the equal-column choice.
        if (userGridTitle != null) {
          containerPane = PaneFactory.createGridLayoutPaneWithTitleEqualCols(parent, userGridTitle,
              getUserGridNumOfColumns());
        } else {
          containerPane = PaneFactory.createGridLayoutPaneEqualCols(parent, getUserGridNumOfColumns());
        }
      } else {
        if (userGridTitle != null) {
          containerPane = PaneFactory.createGridLayoutPaneWithTitle(parent, userGridTitle,
              getUserGridNumOfColumns());
        } else {
          containerPane = PaneFactory.createGridLayoutPane(parent, getUserGridNumOfColumns());
        }
      }

      Control result = internalCreatePartControl(containerPane);

      updateEditableBehavior();

      return result;

    } else {
      throw new ContainerFrameworkException("Container already composed!");
    }
  }

  private Control internalCreatePartControl(IGridLayoutPane localUserGrid) {
    Control result;

    // creation of the grid layout pane was successful, we can now store it
    setUserAreaGridLayoutPane(localUserGrid);

    initContainer(localUserGrid);

    result = localUserGrid.getComposite();

    return result;
  }

  public String getTitle() {
    return getInitialTitle();
  }

  public void setTitle(String title) {
    // Before composition only the stored title changes; the pane reads it when it is created.
    if (getUserAreaGridLayoutPane() != null) {
      // Update actual implementation (should be caught by fw, though)
      getUserAreaGridLayoutPane().setTitle(title);
    }
    setInitialTitle(title);
  }

  public boolean addSelectionListener(SelectionListener listener) {
    return getSelectionListenersVector().add(listener);
  }

  public boolean removeSelectionListener(SelectionListener listener) {
    return getSelectionListenersVector().remove(listener);
  }

  public boolean addModifyListener(ModifyListener listener) {
    return getModifyListenersVector().add(listener);
  }

  public boolean removeModifyListener(ModifyListener listener) {
    return getModifyListenersVector().remove(listener);
  }

  /*
   * Very simple mechanism for firing events: No event data supported so far.
   */
  /**
   * Returns a (lazily instantiated) Vector that stores ModifyListeners on this container. This vector may
   * be used by subclasses for own purposes - but may at least be initialized by java.util.Vector.
   * 
   * @return a Vector that may be used to store ModifyListeners of this container
   */
  protected Vector getModifyListenersVector() {
    if (modifyListenersVector == null) {
      modifyListenersVector = new Vector();
    }
    return modifyListenersVector;
  }

  /**
   * Set the vector that is used to store ModifyListeners of this container, especially {@link #fireModifyText(ModifyEvent)}.
   * <p>
   * Note: This method may be used to pass ModifyListeners between different -related- components by copy
   * inorder to create a chain of listeners for modifications and return a common value beside the vector.
   * </p>
   * 
   * @param modifyListenersVector A vector or <code>null</code>. If <code>null</code> then {@link #getModifyListenersVector()}
   *          will during the next call lazily create an empty vector and use that instead.
   */
  protected void setModifyListenersVector(Vector modifyListenersVector) {
    this.modifyListenersVector = modifyListenersVector;
  }

  /**
   * Returns a (lazily instantiated) Vector that stores ItemListeners on this container. This vector may be
   * used by subclasses for own purposes - but may at least be initialized by java.util.Vector.
   * 
   * @return a Vector that may be used to store ItemListeners of this container
   */
  protected Vector getSelectionListenersVector() {
    if (selectionListenersVector == null) {
      selectionListenersVector = new Vector();
    }
    return selectionListenersVector;
  }

  protected void setFocusListenersVector(Vector focusListenersVector) {
    this.focusListenersVector = focusListenersVector;
  }

  protected void setSelectionListenersVector(Vector selectionListenersVector) {
    this.selectionListenersVector = selectionListenersVector;
  }

  /**
   * Forward a modify event to all ModifyListeners of this container, that where previously added using
   * {@link #addModifyListener(ModifyListener)}.
   */
  protected void fireModifyText(ModifyEvent e) {

    // A zero-length array only supplies the element type to toArray.
    ModifyListener[] dummy = new ModifyListener[0];
    ModifyListener[] listeners;

    // Every element must be a ModifyListener, or toArray throws ArrayStoreException; a vector set
    // through setModifyListenersVector must keep to this too.
    listeners = (ModifyListener[]) getModifyListenersVector().toArray(dummy).clone();

    for (int i = 0; i < listeners.length; i++) {
      listeners[i].modifyText(e);
    }

  }

  /**
   * Forward a selection event to all SelectionListeners of this container, that where previously added
   * using {@link #addSelectionListener(SelectionListener)}.
   */
  public void fireWidgetSelected(SelectionEvent e) {

    SelectionListener[] dummy = new SelectionListener[0];
    SelectionListener[] listeners;

    // Same snapshot as fireModifyText; every element must be a SelectionListener.
    listeners = (SelectionListener[]) getSelectionListenersVector().toArray(dummy).clone();

    for (int i = 0; i < listeners.length; i++) {
      listeners[i].widgetSelected(e);
    }

  }

  /**
   * Forward a selection event to all SelectionListeners of this container, that where previously added
   * using {@link #addSelectionListener(SelectionListener)}.
   */
  protected void fireWidgetDefaultSelected(SelectionEvent e) {

    SelectionListener[] dummy = new SelectionListener[0];
    SelectionListener[] listeners;

    // Same snapshot; each listener receives widgetDefaultSelected rather than widgetSelected.
    listeners = (SelectionListener[]) getSelectionListenersVector().toArray(dummy).clone();

    for (int i = 0; i < listeners.length; i++) {
      listeners[i].widgetDefaultSelected(e);
    }

  }

  /**
   * Transforms a {@link SelectionEvent} by copying its event data into a newly created {@link Event} object.
   * 
   */
  protected static Event transformEvent(SelectionEvent selEvent) {

    // Only size, widget, time and data are carried over; every other field keeps the default of a
    // new Event.
    Event newEvent = new Event();

    newEvent.height = selEvent.height;
    newEvent.width = selEvent.width;

    newEvent.widget = selEvent.widget;
    newEvent.time = selEvent.time;
    newEvent.data = selEvent.data;

    return newEvent;
  }

  /**
   * Returns the {@link IGridLayoutPane} on this container on which subclasses put their GUI controls after
   * the {@link #createPartControl(IGridLayoutPane, boolean, boolean)} or {@link #createPartControl(Composite)} method of
   * this container was called.
   * 
   * @return Returns the userAreaGrid.
   */
  public final IGridLayoutPane getUserAreaGridLayoutPane() {
    return userAreaGridLayoutPane;
  }

  /**
   * Sets the user area grid.
   * 
   * @param userAreaGridLayoutPane The userAreaGrid to set.
   * 
   * @return <code>true</code> if the set operation was successful.
   */
  private boolean setUserAreaGridLayoutPane(IGridLayoutPane userAreaGridLayoutPane) {

    // Returns false and keeps the existing pane if one is already set.
    boolean result = false;

    if (getUserAreaGridLayoutPane() == null) {

      this.userAreaGridLayoutPane = userAreaGridLayoutPane;
      result = true;
    }

    return result;
  }

  /**
   * Returns true if the container can be composed as a (sub)component of another container.
   * 
   * @return true, if container can be composed as a (sub)component of another container
   */
  public final boolean isComposable() {

    // The user area pane is never cleared in this class, so once composed a component stays
    // non-composable.
    return (getUserAreaGridLayoutPane() == null);
  }

  /**
   * @return Returns the initialTitle.
   */
  private String getInitialTitle() {
    return initialTitle;
  }

  /**
   * @param initialTitle The initialTitle to set.
   */
  private void setInitialTitle(String initialTitle) {
    this.initialTitle = initialTitle;
  }

  /**
   * Template method called by {@link #createPartControl(IGridLayoutPane, boolean, boolean)} or {@link #createPartControl(Composite)}. Implementations of this
   * method are responsible to fill the container (which has been initialized by this superclass like
   * providing a title, menu, actions) with the visual controls of its functionality
   * 
   * @param userAreaGrid Grid on which to add the GUI controls of the concrete container
   */
  public abstract void initContainer(IGridLayoutPane userAreaGrid);

  /**
   * Throws a runtime exception stating that the given feature cannot be modified anymore after the
   * container was composed.
   * 
   * @param featureDescription A (short) name or description of the feature to be mentioned in the exception.
   */
  protected void throwFeatureNotModifyableException(String featureDescription) {
    // Always throws, so a caller's code after this call is never reached.
    throw new ContainerFrameworkException("Feature '" + featureDescription + "' cannot be modified after container composition!");
  }

  /**
   * Tells whether the user area grid should be created equal size or not.
   * 
   * @return true, if user area grid is to be equal size.
   */
  public abstract boolean isUserGridEqualColSize();

  /**
   * Returns the number of columns of the user grid.
   * 
   * @return the number of columns of the user grid
   */
  public abstract int getUserGridNumOfColumns();

  /**
   * Triggers that all widgets of the component are re-loaded to reflect in the displayed widget contents
   * all changes of the underlying data model.
   */
  public void refresh() {
    // by default do nothing!
  }

  /**
   * A value indicating whether this component is enabled.
   * 
   * @return true if this component is set to be enabled.
   */
  public boolean isEnabled() {
    return isInitialEnabled();
  }

  /**
   * Triggers the enabling or disabling of this component.
   * <p>
   * Subclasses...
   * <ul>
   * <li>need to check this flag and...</li>
   * <li>...set the appropriate control states accordingly.</li>
   * <li>...call this method first, then override them for adjustments</li>
   * </ul>
   * </p>
   * 
   * @param enabled the desired enabling state
   */
  public void setEnabled(boolean enabled) {
    // The flag is stored first so updateEditableBehavior and subclass overrides see the new value.
    setInitialEnabled(enabled);
    updateEditableBehavior();
  }

  /**
   * Sets the initial enabled state. This may be useful when disabling the component while not yet being
   * created - in opposite to simple "setEnabled" which may only be used when containing controls are
   * already created.
   * 
   * @param initialEnabled the desired (initial) enabling state
   */
  protected final void setInitialEnabled(boolean initialEnabled) {
    this.initialEnabled = initialEnabled;
  }

  /**
   * this value is updated by {@link #setEnabled(boolean)}.
   * 
   * @return The value.
   */
  protected final boolean isInitialEnabled() {
    return initialEnabled;
  }

}
