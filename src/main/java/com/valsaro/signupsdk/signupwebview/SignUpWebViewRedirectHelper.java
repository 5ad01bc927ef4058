/*
 * Process-wide singleton that finds and caches the sign-up flow's redirect URI from the
 * redirect_uri query parameter of a URL. Once a value is cached, later calls return it regardless
 * of the URL passed, until clearRedirectUri resets it.
 */
package com.valsaro.signupsdk.signupwebview;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class SignUpWebViewRedirectHelper {

    public static SignUpWebViewRedirectHelper instance;
    public String redirectUri = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SignUpWebViewRedirectHelper getInstance() {
        if (instance == null) {
            instance = new SignUpWebViewRedirectHelper();
        }
        return instance;
    }

    /**
     * Resetting to null makes the next getRedirectUriValue parse its URL again.
     */
    public void clearRedirectUri() {
        redirectUri = null;
    }

    public String getRedirectUriValue(String url) {
        if (redirectUri != null) {
            return redirectUri;
        }
        String query;
        try {
            query = new URL(url).getQuery();
            if (query == null) {
                return "";
            }
        } catch (MalformedURLException malformed) {
            Timber.e(malformed);
            query = "";
        }
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx != -1) {
                try {
                    String key = URLDecoder.decode(pair.substring(0, idx), "UTF-8");
                    String value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8");
                    query_pairs.put(key, value);
                } catch (UnsupportedEncodingException encode) {
                    // A pair that fails to decode is logged and skipped, and the remaining pairs
                    // are still read.
                    Timber.e(encode);
                }
            }

        }
        redirectUri = "https://localhost";
        if (query_pairs.containsKey("redirect_uri")) {
            redirectUri = query_pairs.get("redirect_uri");
        }
        return redirectUri;
    }
}
