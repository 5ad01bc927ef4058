/*
 * Extracts the redirect_uri query parameter from a URL and keeps the first resolved value in a
 * shared singleton, so later calls return it without parsing their argument.
 */
package forg;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;

public final class SessionTracker {
    public static SessionTracker instance = null;

    public String redirectUri = null;

    public static synchronized SessionTracker getInstance() {
        if (null == instance) {
            instance = new SessionTracker();
        }

        return instance;
    }

    public final String resolveRedirectUri(String url) {

        // Once set, the cached value is returned for every later URL, even a different one.
        if (redirectUri != null) {
            return redirectUri;
        }
        String query = "";
        try {
            URL base = new URL(url);
            query = base.getQuery();
            // A URL without a query returns "" without caching it, so the next call parses again.
            if (query == null)
                return "";
        } catch (MalformedURLException e) {
            // A malformed URL leaves query as "", which splits into one pair with no '=', so the
            // localhost default below is cached.
            AsdkLog.e(e);
        }

        LinkedHashMap<String, String> mapQuery = null;
        if (query != null) {
            String[] params = query.split("&");
            mapQuery = new LinkedHashMap<>();
            for (String param : params) {
                String name;
                String value;
                int index = param.indexOf('=');
                if (index != -1) {
                    try {
                        // Both sides are URL-decoded; pairs without '=' are skipped and a repeated
                        // name keeps its last value.
                        name = URLDecoder.decode(param.substring(0, index), "UTF-8");
                        value =  URLDecoder.decode(param.substring(index+1), "UTF-8");
                        mapQuery.put(name, value);
                    } catch (UnsupportedEncodingException e) {
                        AsdkLog.e(e);
                    }                    
                }
            }
        }
        redirectUri = "https://localhost";

        if (mapQuery != null) {
            if (mapQuery.containsKey("redirect_uri")) {
                redirectUri = mapQuery.get("redirect_uri");
            }
        }
        return redirectUri;

    }
}
