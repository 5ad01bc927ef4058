/*
 * Sends a JSON request and returns the response body parsed as a JsonElement. prepare sets the
 * JSON content and accept headers, the language and timezone headers, and enables output, then
 * hands over to the base prepare. getData reads the body bytes, parses them, and records the JSON
 * on the transaction when there is one.
 */
package com.valsaro.pr.mytmobile.io;

import com.google.gson.JsonElement;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

import unnamed.BaseJsonCallable;

public class BullseyeRequestCallable extends BaseJsonCallable {
    @Override
    public Object getData(HttpURLConnection conn) {
        byte[] dataBytes = getDataBytes(conn);
        JsonElement json = ConnectionSdkUtils.parseJsonFromByteArray(dataBytes);
        if (transaction != null) {
            transaction.setResponse(json);
        }
        return json;
    }

    @Override
    public void prepare(HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Accept-Language", getAcceptLanguage());
        conn.setRequestProperty("Request-Timezone", getRequestTimezone());
        conn.setDoOutput(true);
        super.prepare(conn);
    }
}
