/*
 * Sends a dismiss message for a card and returns the JSON reply. The constructor keeps the CTA and
 * builds the payload from the dismiss tag through DismissibleCardModel. prepare sets the standard
 * JSON, timezone and language headers, adds any headers carried in the CTA payload, and enables
 * output. It then calls the base prepare. getData parses the body and records it on the
 * transaction when there is one.
 */
package com.valsaro.pr.mytmobile.io;

import com.google.gson.JsonElement;
import com.valsaro.cardengine.model.cta.Cta;
import com.valsaro.cardengine.model.cta.CtaPayload;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.mytmobile.model.DismissibleCardModel;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;

import unnamed.BaseJsonCallable;

public class DismissCardCallable extends BaseJsonCallable {
    /**
     * Kept only so prepare can read headers from the CTA payload; it may be null.
     */
    public final Cta cta;

    public DismissCardCallable(Cta cta, String dismissTag) {
        this.cta = cta;
        setDismissPayload(dismissTag);
    }

    public final JsonElement parseDismissResponse(HttpURLConnection conn) {
        byte[] dataBytes = getDataBytes(conn);
        JsonElement json = ConnectionSdkUtils.parseJsonFromByteArray(dataBytes);
        if (transaction != null) {
            transaction.setResponse(json);
        }
        return json;
    }

    /**
     * Public, so the payload can be replaced after construction; the last call before prepare is
     * what counts.
     */
    public void setDismissPayload(String dismissTag) {
        payload = DismissibleCardModel.getDismissibleCardMessage(dismissTag);
    }

    @Override
    public void prepare(HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Request-Timezone", getRequestTimezone());
        conn.setRequestProperty("Accept-Language", getAcceptLanguage());
        conn.setRequestProperty("Accept-Language-v2", getAcceptLanguage());

        // A null CTA, or a CTA without a payload, skips the extra headers instead of failing.
        if (cta != null) {
            CtaPayload ctaPayload = cta.getCtaPayload();
            if (ctaPayload != null) {
                setHeaders(ctaPayload.getHeaders());
            }
        }

        conn.setDoOutput(true);
        super.prepare(conn);
    }

    @Override
    public JsonElement getData(HttpURLConnection conn) {
        return parseDismissResponse(conn);
    }
}
