package com.evdedex.api.response.model;

import android.net.Uri;

import org.json.JSONObject;

/**
 * The signature and expiry of a temporary file-storage (Swift) URL: the query of a download or
 * upload URL that the messaging server generates.
 */
public class QueryParams {

    private static final String TEMP_URL_SIG = "temp_url_sig";
    private static final String TEMP_URL_EXPIRES = "temp_url_expires";

    public String tempURL;
    public String expireTime;

    /**
     * From the "queryParams" object of a generate-URL answer; missing keys give empty strings.
     */
    public QueryParams(JSONObject queryParams) {
        tempURL = queryParams.optString(TEMP_URL_SIG);
        expireTime = queryParams.optString(TEMP_URL_EXPIRES);
    }

    /**
     * From the query of a URL the server already generated; missing parameters give null.
     */
    public QueryParams(Uri url) {
        tempURL = url.getQueryParameter(TEMP_URL_SIG);
        expireTime = url.getQueryParameter(TEMP_URL_EXPIRES);
    }
}
