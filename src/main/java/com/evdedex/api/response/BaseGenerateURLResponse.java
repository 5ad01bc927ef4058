/*
 * Parses a server response giving a relative path and a nested queryParams object. The nested
 * object is wrapped in QueryParams, and the temp URL and expiry time are logged.
 */
package com.evdedex.api.response;

import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseGenerateURLResponse {
    public static final String TAG = BaseGenerateURLResponse.class.getName() ;
    public String relativePath;
    public QueryParams queryParams;

    private static final String RELATIVE_PATH = "relativePath";
    private static final String QUERY_PARAMS = "queryParams";

    public BaseGenerateURLResponse(JSONObject body) throws JSONException {
        if (body !=null) {
            this.relativePath = body.optString(RELATIVE_PATH);
            // getJSONObject throws JSONException when queryParams is missing, so unlike
            // relativePath it is required. A null body leaves both fields null.
            JSONObject queryParamsObject = body.getJSONObject(QUERY_PARAMS);
            this.queryParams = new QueryParams(queryParamsObject);
            LPLog.INSTANCE.d(TAG, "RELATIVE_PATH:" +this.relativePath + " TEMP_URL:" + this.queryParams.tempURL + " " +
                    "EXPIRE_TIME:" + this.queryParams.expireTime );

        }
    }
}
