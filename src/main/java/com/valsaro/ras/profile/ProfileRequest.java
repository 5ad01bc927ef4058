/*
 * Holds a transaction id and an ID token and turns them into a JSON request body with the keys
 * trans_id and id_token. Callers set both fields, either directly or through the setters, before
 * calling buildPostBody.
 */
package com.valsaro.ras.profile;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ProfileRequest {
    public String transId;
    public String idToken;

    public ProfileRequest() {
    }

    /**
     * Builds the JSON string. A JSONException is logged and rethrown as a PARSE system exception
     * from the shared ExceptionHandler. A null field is left out of the body, because org.json
     * removes a key when put is given a null value.
     */
    public String buildPostBody() throws ASDKException {
        String responseStr;
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("trans_id", transId);
            jObject.put("id_token", idToken);
            responseStr = jObject.toString();
        } catch (JSONException e) {
            Timber.e(e.getMessage());
            throw ExceptionHandler.getInstance().getSystemException(ExceptionCode.PARSE, e.getMessage());
        }
        return responseStr;
    }


    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
