package fall;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FallbackSingleton {
    public static FallbackSingleton instance = null;
    public String cachedRedirectUri = null;

    public FallbackSingleton() {
        // This is a singleton
    }

    /**
     * Synchronized on the class, so concurrent first calls still share one lazily created
     * instance.
     */
    public static synchronized FallbackSingleton getInstance() {
        if (instance == null) {
            instance = new FallbackSingleton();
        }
        return instance;
    }

    public final String parseRedirectUri(String authorizationUrl) {
        // cache results
        if (this.cachedRedirectUri != null) {
            return this.cachedRedirectUri;
        }

        String queryParams = "";
        // split off the query
        try {
            queryParams = new URL(authorizationUrl).getQuery();
            if (queryParams == null) {
                return "";
            }
        } catch (MalformedURLException urlException) {
            // not a valid string
            AsdkLog.e(urlException);
        }

        // otherwise, parse the query string
        Map<String, String> parsedParams = new LinkedHashMap<>();
        if (queryParams != null) {
            String[] params = queryParams.split("&");
            for (String param : params) {
                // Pieces without '=' are skipped. The split happens at the first '=', so a=b=c
                // gives key a and value b=c.
                int i = param.indexOf('=');
                if (i != -1) {
                    try {
                        String key = URLDecoder.decode(param.substring(0, i), "UTF-8");
                        String value = URLDecoder.decode(param.substring(i + 1), "UTF-8");
                        parsedParams.put(key, value);
                    } catch (UnsupportedEncodingException e) {
                        AsdkLog.e(e);
                    }
                }
            }
            this.cachedRedirectUri = "https://localhost";
            if (parsedParams.containsKey("redirect_uri")) {
                this.cachedRedirectUri = parsedParams.get("redirect_uri");
            }
            return this.cachedRedirectUri;
        }
        return "redirect_uri";

    }
}
