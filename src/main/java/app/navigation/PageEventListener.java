package app.navigation;

/**
 * Only onRetry must be implemented; onShow and onHide do nothing unless overridden.
 */
public abstract class PageEventListener {
    /**
     * when page invalid, retry for load
     */
    public abstract void onRetry();

    /**
     * when page from hidden to show will be callback
     */
    public void onShow() {

    }

    /**
     * when page from show to hide will be callback
     */
    public void onHide() {

    }
}
