/*
 * Process-wide cache of the login redirect URI, read from the redirect_uri query parameter of a
 * URL. The first call that reaches parameter parsing fixes the value until clearRedirectUri runs.
 * After that, every caller gets the same URI whatever URL it passes.
 */
package com.valsaro.fallbackloginsdk.fallbackloginwebview;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class FallbackWebViewRedirectHelper {
    public static FallbackWebViewRedirectHelper instance = null;
    public String redirectUri = null;

    public static synchronized FallbackWebViewRedirectHelper getInstance() {
        if (instance == null) instance = new FallbackWebViewRedirectHelper();
        return instance;
    }

    public void clearRedirectUri() {
        redirectUri = null;
    }

    public String getRedirectUriValue(String url) {
        if (redirectUri != null) return redirectUri;

        String query;
        try {
            query = new URL(url).getQuery();
            if (query == null) return "";
        } catch (MalformedURLException e) {
            query = "";
            Timber.e(e);
        }

        final Map<String, String> queryParams = new LinkedHashMap<>();
        if(query == null) return "redirect_uri";
        for (final String pair : query.split("&")) {
            final int idx = pair.indexOf("=");
            if (idx != -1) {
                try {
                    queryParams.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e);
                }
            }
        }
        redirectUri = "https://localhost";
        if (queryParams.containsKey("redirect_uri")) {
            redirectUri = queryParams.get("redirect_uri");
        }
        return redirectUri;
    }
}
