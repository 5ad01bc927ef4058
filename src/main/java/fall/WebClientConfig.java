package fall;

/**
 * Settings the fallback login screen hands to its view model for the web view: the listener the
 * screen wants told about the page's events. Its callbacks all have empty defaults, so a screen
 * overrides only those it needs.
 */
public final class WebClientConfig {

    public interface WebClientListener {
        default void onProgress(int progress) {
        }
    }

    public final WebClientListener listener;

    public WebClientConfig(WebClientListener listener) {
        this.listener = listener;
    }
}
