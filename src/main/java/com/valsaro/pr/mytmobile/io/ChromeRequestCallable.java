/*
 * Requests chrome data as JSON and returns the parsed response. prepare sets the JSON, timezone
 * and language headers before the base prepare runs. For POST only, it also fills the payload with
 * a freshly serialised ChromeRequest. getData parses the body and records it on the transaction
 * when there is one.
 */
package com.valsaro.pr.mytmobile.io;

import com.google.gson.JsonElement;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.HttpMethods;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.mytmobile.model.chrome.ChromeRequest;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

import unnamed.BaseJsonCallable;

public class ChromeRequestCallable extends BaseJsonCallable {
    @Override
    public void prepare(HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Request-Timezone", getRequestTimezone());
        conn.setRequestProperty("Accept-Language", getAcceptLanguage());
        conn.setRequestProperty("Accept-Language-v2", getAcceptLanguage());

        // requestMethod must be set before prepare is called, because equals is called on it here.
        if (requestMethod.equals(HttpMethods.POST)) {
            payload = new ChromeRequest().toJsonString();
        }

        super.prepare(conn);
    }

    @Override
    public JsonElement getData(HttpURLConnection conn) {
        byte[] dataBytes = getDataBytes(conn);
        JsonElement json = ConnectionSdkUtils.parseJsonFromByteArray(dataBytes);
        if (transaction != null) {
            transaction.setResponse(json);
        }
        return json;
    }
}
