package com.dranero.util.ui.pane.internal;

import com.dranero.util.ui.lfsupport.IWidgetFactory;
import com.dranero.util.ui.pane.ISimplePane;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The Class SimplePane.
 */
final class SimplePane extends TitledPane implements ISimplePane {

    private String title;

    /**
     * Instantiates a new simple pane.
     */
    SimplePane(Composite pParent, String pTitle, IWidgetFactory pWidgetFactory) {
        super(pParent, pTitle, pWidgetFactory);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dranero.util.ui.pane.internal.BasicPane#createPaneComposite()
     */
    protected Composite createPaneComposite() {
        // create composite with or w/o title
        Composite createdComposite;
        // Any non-null title, even an empty one, yields a Group showing it; only null gives an
        // untitled composite.
        if (getTitle() != null) {
            createdComposite = getWidgetFactory().createGroup(this.getPaneParent(), true);
            ((Group) createdComposite).setText(getTitle());
        } else {
            createdComposite = getWidgetFactory().createComposite(this.getPaneParent(), false);
        }
        // FillLayout makes the children share the whole area; its defaults are kept.
        FillLayout compoLayout = new FillLayout();
        // no initial settings for the layout inside this composite - the
        // clients specifies the initial values
        createdComposite.setLayout(compoLayout);
        return createdComposite;
    }

}
