package com.valsaro.forgotpassword.utils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class IAMWebViewRedirectHelper {

    public static IAMWebViewRedirectHelper instance = null;

    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public String redirectUri = null;

    /**
     * Default IAMWebViewRedirectHelper constructor
     */
    private IAMWebViewRedirectHelper() {

    }

    /**
     * get singleton instance of IAMWebViewRedirectHelper
     *
     * @return getInstance for this class
     */
    public static synchronized IAMWebViewRedirectHelper getInstance()
    {
        if (instance == null)
            instance = new IAMWebViewRedirectHelper();
        return instance;
    }

    /**
     *  Clears latest value of redirectUri stored in the IAMWebViewRedirectHelper class
     */
    public void clearRedirectUri() {
        redirectUri = null;
    }

    /**
     * Gets redirectUri value from the url
     *
     * @param url url String from which redirect url value has to be extracted
     * @return returns redirectUri value
     */
    public String getRedirectUriValue(String url) {
        // Once found, the value is cached in this singleton and shared by every caller until
        // clearRedirectUri().
        if (redirectUri != null)
            return redirectUri;

        String query = "";
        try {
            URL url_split = new URL(url);
            query = url_split.getQuery();
            // A URL with no query returns "" without caching it, so the next call tries again.
            if (query == null) return "";
        } catch (MalformedURLException e) {
            // On a malformed URL the query stays "". Its single empty pair has no '=', so the
            // default below is used.
            Timber.e(e);
        }

        Map<String, String> query_pairs = new LinkedHashMap<>();
        String[] pairs = query.split("&");

        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx != -1)
            {
                try {
                    query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e);
                }
            }
        }

        redirectUri = "https://localhost";

        if (query_pairs.containsKey(KEY_REDIRECT_URI))
            redirectUri = query_pairs.get(KEY_REDIRECT_URI);


        return redirectUri;
    }

}
