package com.valsaro.actions.utils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * This class is responsible for query string uri parsing. It obtains the redirect uri value from an
 * oauth2 authorization endpoint url by returning the decoded value of its redirect_uri param
 */
public class IAMWebViewRedirectHelper {
    public String defaultRedirectUri = "https://localhost";

    public String cachedRedirectUri = null;
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static IAMWebViewRedirectHelper instance;

    private IAMWebViewRedirectHelper() {
    }

    /**
     * Singleton implementation
     *
     * @return the instance
     */
    public synchronized static IAMWebViewRedirectHelper getInstance(){
        if(instance == null){
            instance = new IAMWebViewRedirectHelper();
        }
        return instance;
    }

    /**
     * Clears out the cached redirect uri
     */
    public void clearRedirectUri(){
        cachedRedirectUri = null;
    }

    /**
     * Gets the value of the redirect_uri param from an oauth2 url
     *
     * @param loginUrl the oauth2 url to parse
     * @return the decoded value of the redirect_uri param
     */
    public String getRedirectUriValue(String loginUrl){
        // Once a value is cached, every later url is ignored until clearRedirectUri is called.
        if(cachedRedirectUri != null){
            return cachedRedirectUri;
        }

        String query = "";

        try {
            query = new URL(loginUrl).getQuery();
            // A url with no query returns "" and leaves the cache empty, so the next call parses
            // again.
            if(query == null){
                return "";
            }
        } catch (MalformedURLException e) {
            // A malformed url leaves query as "", which yields no params and so the default is
            // returned.
            Timber.e(e);
        }

        Map<String, String> queryParams = new LinkedHashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            // Pairs without "=" are skipped. For "a=b=c" the key is "a" and the value is "b=c". A
            // repeated key keeps its last value.
            if(idx != -1){
                try {
                    queryParams.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                            URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e);
                }
            }
        }

        cachedRedirectUri = defaultRedirectUri;
        if(queryParams.containsKey(KEY_REDIRECT_URI)){
            cachedRedirectUri = queryParams.get(KEY_REDIRECT_URI);
        }

        return cachedRedirectUri;
    }
}
