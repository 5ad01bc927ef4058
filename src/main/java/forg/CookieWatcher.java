package forg;

import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the browser's cookies of one web host (the IAM pages). beforeLoad compares the cookies
 * the browser now holds for the host with those seen before: a name that is new or whose value
 * changed is reported through onCookieAdded, a name that is gone through onCookieRemoved.
 */
public final class CookieWatcher {

    public interface CookieListener {
        void onCookieAdded(String name, String value);

        void onCookieRemoved(String name);
    }

    public final String host;
    public final CookieListener listener;
    /**
     * Cookies of the host seen so far, by name.
     */
    public final Map<String, String> cookies = new HashMap<>();

    public CookieWatcher(String host, CookieListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public boolean hasCookie(String name) {
        return cookies.containsKey(name);
    }

    /**
     * Called before and after each page load; the URL is only logged by callers, the host's
     * cookies are what is compared.
     */
    public void beforeLoad(String url) {
        final Map<String, String> current = readCookies("https://" + host);
        for (Map.Entry<String, String> entry : current.entrySet()) {
            if (!entry.getValue().equals(cookies.get(entry.getKey()))) {
                cookies.put(entry.getKey(), entry.getValue());
                listener.onCookieAdded(entry.getKey(), entry.getValue());
            }
        }
        for (String name : cookies.keySet().toArray(new String[0])) {
            if (!current.containsKey(name)) {
                cookies.remove(name);
                listener.onCookieRemoved(name);
            }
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
