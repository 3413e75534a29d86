package unnamed;

import de.brilefen.mathematics.gui.views.scroll.ObservableScrollView;

/**
 * Gets notified of scroll events of an ObservableScrollView.
 */
public interface ScrollListener {

    /**
     * Called when the ScrollView changes.
     *
     * @param scrollView the ScrollView whose scroll position changed.
     * @param l Current horizontal scroll origin.
     * @param t Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);

    /**
     * Called when the ScrollView has started to scroll.
     *
     */
    public void onScrollStarted(ObservableScrollView scrollView);

    /**
     * Called when the ScrollView has stopped scrolling.
     *
     */
    public void onScrollStopped(ObservableScrollView scrollView);
}
