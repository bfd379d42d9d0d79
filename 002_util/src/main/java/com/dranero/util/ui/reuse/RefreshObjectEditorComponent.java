/*
 * Suppresses event handling while the UI is being refreshed from data, using a counter so that
 * paired start and stop calls can nest.
 */
package com.dranero.util.ui.reuse;

public abstract class RefreshObjectEditorComponent extends DefaultObjectEditorComponent {
    private int refreshingUI = 0;
    
    public RefreshObjectEditorComponent() {
        super();
    }
    public RefreshObjectEditorComponent(String displayName) {
        super(displayName);
    }
    protected boolean isRefreshingUI() {
        // Two nested starts need two stops before events flow again.
        return refreshingUI > 0;
    }
    protected void startRefreshingUI() {
        refreshingUI++;
    }
    protected void stopRefreshingUI() {
        refreshingUI--;
    }
    protected void handleEvent() {
        if(isRefreshingUI())
            return;
        super.handleEvent();
    }
}
