/*
 * Works out the redirect URI for a web-view sign-in flow and caches it in one shared instance.
 * getRedirectUriValue reads the redirect_uri query parameter from a URL, or else takes the
 * configured REDIRECT_URI. It stores the result, so later calls return it unchanged until
 * clearRedirectUri resets it.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class IAMWebViewRedirectHelper {

    public static IAMWebViewRedirectHelper iamWebViewRedirectHelper;

    /**
     * Cached result of getRedirectUriValue. While it is non-null, every call returns it and
     * ignores its url argument.
     */
    public String redirectUri = null;

    @Inject public IAMAgentStateHolder iamAgentStateHolder;

    public IAMWebViewRedirectHelper() {
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Creates the shared instance on first use. It is synchronized so that concurrent first calls
     * build only one instance.
     */
    public synchronized static IAMWebViewRedirectHelper getInstance() {
        if (iamWebViewRedirectHelper == null) {
            iamWebViewRedirectHelper =  new IAMWebViewRedirectHelper();
        }
        return iamWebViewRedirectHelper;
    }

    public void clearRedirectUri() {
        this.redirectUri = null;
    }

    public String getRedirectUriValue(String url) {

        if (redirectUri != null) {
            return redirectUri;
        }

        String query = "";
        try {
            URL urlObj = new URL(url);
            query = urlObj.getQuery();
            // A URL with no query returns "" without caching anything, so the next call parses
            // again.
            if(query == null) {
                return "";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Map<String, String> kvPairs = new LinkedHashMap<>();

        if(query == null) {
            return "redirect_uri";
        }

        String[] paramPairs = query.split("&");
        for (String param : paramPairs) {
            int indexOfEquals = param.indexOf("=");
            if (indexOfEquals != -1) {
                try {
                    String key = URLDecoder.decode(param.substring(0, indexOfEquals), "UTF-8");
                    String value = URLDecoder.decode(param.substring(indexOfEquals + 1), "UTF-8");
                    kvPairs.put(key, value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        this.redirectUri = iamAgentStateHolder.getConfiguration().getREDIRECT_URI();
        if(kvPairs.containsKey("redirect_uri")) {
            this.redirectUri = kvPairs.get("redirect_uri");
        }
        return this.redirectUri;
    }
}
