package com.valsaro.tmoid.sdk.impl.util;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlQueryString {

    public Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        // Throws NullPointerException when the URL has no query.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            // A pair without "=" is skipped; the value after the first "=" is kept whole, and
            // duplicate keys keep the last value.
            int idx = pair.indexOf("=");
            if (idx == -1) {
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

}
