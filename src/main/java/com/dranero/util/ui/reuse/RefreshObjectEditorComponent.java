package com.dranero.util.ui.reuse;

/**
 * <p>Description: RefreshObjectEditorComponent</p>
 * if using ANY refresh methods (refreshUIFromData), you must use this class over the DefaultObjectEditorComponent
 * otherwise the refresh might trigger multiple handleEvents() from multiple ui elements
 * which can trigger other refresh methods -- bad.  This class will avoid that.
 *
 */
public abstract class RefreshObjectEditorComponent extends DefaultObjectEditorComponent {
    
    /**
     * A counter rather than a flag, so nested start/stop pairs work. Every start needs a matching
     * stop, or events stay suppressed.
     */
    private int refreshingUI = 0;

    public RefreshObjectEditorComponent() {
        super();
    }

    public RefreshObjectEditorComponent(String title) {
        super(title);
    }
    
    protected boolean isRefreshingUI() {
        return refreshingUI > 0;
    }
    protected void startRefreshingUI() {
        refreshingUI++;
    }
    protected void stopRefreshingUI() {
        refreshingUI--;
    }
    
    /**
     * Events fired by widgets during a refresh are dropped here, so they cannot set off further
     * refreshes.
     */
    protected void handleEvent() {
        if (!isRefreshingUI()) {
            super.handleEvent();
        }
    }
}
