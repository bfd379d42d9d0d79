package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.IBasicPane;

import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * The Class BasicPane.
 */
public abstract class BasicPane implements IBasicPane {

    /** The pane parent. */
    private Composite           paneParent;

    /** The pane composite. */
    private Composite           paneComposite;

    @SuppressWarnings("unused")
    private boolean             borderFlag;

    /** The widget factory. */
    private IWidgetFactory      widgetFactory;

    /** used to set layout data on the access to the composite */
    private Object              layoutData;

    /**
     * Instantiates a new basic pane.
     */
    @SuppressWarnings("unused")
    private BasicPane() {
        // no implementation
    }

    /**
     * (non-Javadoc).
     * 
     * @return True if the pane has no produced composite and is thus modifiable
     * @see com.dranero.util.ui.pane.IBasicPane#isPaneModifiable()
     */
    public boolean isPaneModifiable() {
        // The composite is created lazily on the first getPaneComposite call, so a pane stays
        // modifiable only until something asks for its composite.
        return (this.paneComposite == null);
    }

    /**
     * Instantiates a new basic pane.
     */
    protected BasicPane(Composite pParent, IWidgetFactory pWidgetFactory) {
        // Only stores the parent and factory; this constructor creates no widget, and subclasses
        // build theirs later in createPaneComposite.
        paneParent = pParent;
        widgetFactory = pWidgetFactory;
    }

    /**
     * Gets the pane composite.
     * 
     * @return the pane composite
     */
    protected Composite getPaneComposite() {

        // createPaneComposite runs at most once per pane while it returns non-null; a null result
        // leaves the field unset and is retried on the next call.
        if (paneComposite == null) {
            paneComposite = this.createPaneComposite();
            // Applies layout data stored by an earlier setLayoutData, so that call works before or
            // after the composite exists.
            if (layoutData != null) {
                ((Control) paneComposite).setLayoutData(layoutData);
            }
        }
        return paneComposite;
    }

    /**
     * Gets the pane parent.
     * 
     * @return the pane parent
     */
    public final Composite getPaneParent() {
        return paneParent;
    }

    /**
     * Creates the pane composite.
     * 
     * @return the composite
     */
    protected abstract Composite createPaneComposite();

    /**
     * Gets the widget factory.
     * 
     * @return the widget factory
     */
    public IWidgetFactory getWidgetFactory() {
        return widgetFactory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.IBasicPane#getComposite()
     */
    public Composite getComposite() {
        return getPaneComposite();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.IBasicPane#getParent()
     */
    public Composite getParent() {
        return getPaneParent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.IBasicPane#setLayoutData(java.lang.Object)
     */
    public void setLayoutData(Object layoutData) {
        this.layoutData = layoutData;
        // Once the composite exists the change applies at once; before that it is kept for
        // creation time.
        if (paneComposite != null) {
            ((Control) paneComposite).setLayoutData(layoutData);
        }
    }

    public void addDisposeListener(DisposeListener listener) {
        // Forces creation of the composite, which ends the pane's modifiable state.
        Composite paneComposite = getPaneComposite();
        if (paneComposite != null) {
            ((Widget) paneComposite).addDisposeListener(listener);
        }
    }

}
