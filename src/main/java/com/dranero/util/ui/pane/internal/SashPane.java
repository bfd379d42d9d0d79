package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ISashPane;

import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Composite;

/**
 * The Class SashPane.
 */
final class SashPane extends CompoundPane implements ISashPane {

    /** The is vertical. */
    private boolean isVertical;

    /**
     * Instantiates a new sash pane.
     * 
     * @param pIsVertical True if this sash will be vertical - if False then it is horizontal!
     */
    SashPane(Composite pParent, boolean pIsVertical, IWidgetFactory pWidgetFactory) {
        // Sash panes always pass a null title.
        super(pParent, null, pWidgetFactory);
        // Assigned after super, which is fine because isVertical is read only when the composite
        // is lazily created.
        isVertical = pIsVertical;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.internal.BasicPane#createPaneComposite()
     */
    protected Composite createPaneComposite() {
        // The SashForm sits inside a ViewForm child of the pane parent; the SashForm is returned,
        // so layout data and dispose listeners go to it, not the ViewForm.
        ViewForm helperView = getWidgetFactory().createViewForm(this.getPaneParent());

        SashForm sashComposite = getWidgetFactory().createSashForm(helperView, isVertical());
        helperView.setContent(sashComposite);

        return sashComposite;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ISashPane#isVertical()
     */
    public boolean isVertical() {
        return isVertical;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.ISashPane#setWeights(int[])
     */
    public void setWeights(int[] weights) {
        // Forces creation; the cast holds because createPaneComposite returns a SashForm. SWT
        // requires one weight per child, so add children first.
        SashForm sashComposite = (SashForm) this.getPaneComposite();
        sashComposite.setWeights(weights);
    }

}
