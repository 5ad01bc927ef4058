/*
 * Extracts the redirect_uri query parameter from a URL and caches it in the shared instance. The
 * first resolution that caches a value fixes the answer for every later call, whatever URL that
 * call passes.
 */
package action;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RedirectUriResolver {

    public static RedirectUriResolver instance;
    public String redirectUri = null;

    public static synchronized RedirectUriResolver getInstance() {
        if (instance == null) {
            instance = new RedirectUriResolver();
        }
        return instance;
    }

    public final String resolveRedirectUri(final String fullUrl) {
        String query = "";
        String redirectUri = this.redirectUri;
        if (redirectUri != null) return redirectUri;

        try {
            query = new URL(fullUrl).getQuery();
            // A URL with no query returns an empty string and caches nothing, so a later call can
            // still resolve.
            if (query == null) return "";
        } catch (MalformedURLException e) {
            AsdkLog.e(e);
        }

        Map<String, String> parsedQuery = new LinkedHashMap<>();

        // Separate Section.
        String[] tokens = query.split("&");
        int separatorPos;
        String param;
        String value;
        for (final String pair : tokens) {
            // Pairs without '=' are skipped, and only the first '=' splits, so a=b=c gives key a
            // and value b=c; a repeated key keeps its last value.
            if ((separatorPos = pair.indexOf('=')) != -1) {
                try {
                    param = URLDecoder.decode(pair.substring(0, separatorPos), "UTF-8");
                    value = URLDecoder.decode(pair.substring(separatorPos + 1), "UTF-8");
                    parsedQuery.put(param, value);
                } catch (UnsupportedEncodingException e) {
                    AsdkLog.e(e);
                }
            }
        }
        this.redirectUri = "https://localhost";
        if (parsedQuery.containsKey("redirect_uri")) {
            this.redirectUri = parsedQuery.get("redirect_uri");
        }
        return this.redirectUri;

    }
}
