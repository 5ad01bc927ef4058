package sign;

import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the web view's cookies for the sign-up pages. beforeLoad reads the cookies the browser
 * holds for the URL about to load: names not seen before are reported through onCookieAdded; a
 * browser that has lost every cookie seen so far is reported through onCookiesCleared, whose
 * handler removes the rest.
 */
public final class CookieWatcher {

    public interface CookieWatcherCallback {
        void onCookieAdded();

        void onCookiesCleared();
    }

    /**
     * Cookies seen so far, by name.
     */
    public final Map<String, String> cookies = new HashMap<>();
    public final CookieWatcherCallback callback;
    private String lastUrl;

    public CookieWatcher(CookieWatcherCallback callback) {
        this.callback = callback;
    }

    public void beforeLoad(String url) {
        lastUrl = url;
        final Map<String, String> current = readCookies(url);
        if (current.isEmpty() && !cookies.isEmpty()) {
            callback.onCookiesCleared();
            return;
        }
        final boolean added = !cookies.keySet().containsAll(current.keySet());
        cookies.putAll(current);
        if (added) {
            callback.onCookieAdded();
        }
    }

    /**
     * Expires the named cookie in the browser for the last loaded URL. The map is left as it is,
     * so callers may remove while iterating its names.
     */
    public void removeCookie(String name) {
        if (lastUrl != null) {
            CookieManager.getInstance().setCookie(lastUrl, name + "=; Max-Age=0");
        }
    }

    private static Map<String, String> readCookies(String url) {
        final Map<String, String> result = new HashMap<>();
        final String header = CookieManager.getInstance().getCookie(url);
        if (header == null) {
            return result;
        }
        for (String pair : header.split(";")) {
            final String cookie = pair.trim();
            if (cookie.isEmpty()) {
                continue;
            }
            final int split = cookie.indexOf('=');
            if (split < 0) {
                result.put(cookie, "");
            } else {
                result.put(cookie.substring(0, split), cookie.substring(split + 1));
            }
        }
        return result;
    }
}
