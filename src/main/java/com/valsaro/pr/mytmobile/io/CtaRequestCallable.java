/*
 * Performs a CTA request and returns its JSON response. The constructor applies the default
 * settings. prepare adds the JSON, timezone and language headers and enables output before the
 * base prepare. getData hands over to parseCtaResponse, which parses the body bytes and stores the
 * JSON on the transaction when there is one.
 */
package com.valsaro.pr.mytmobile.io;

import com.google.gson.JsonElement;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

import unnamed.BaseJsonCallable;

public class CtaRequestCallable extends BaseJsonCallable {
    public CtaRequestCallable() {
        applyDefaults();
    }

    /**
     * Being final, subclasses can override getData but cannot change how the response is parsed
     * and recorded.
     */
    public final JsonElement parseCtaResponse(HttpURLConnection conn) {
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
        conn.setRequestProperty("Request-Timezone", getRequestTimezone());
        conn.setRequestProperty("Accept-Language", getAcceptLanguage());
        conn.setRequestProperty("Accept-Language-v2", getAcceptLanguage());
        conn.setDoOutput(true);
        super.prepare(conn);
    }

    @Override
    public JsonElement getData(HttpURLConnection conn) {
        return parseCtaResponse(conn);
    }
}
