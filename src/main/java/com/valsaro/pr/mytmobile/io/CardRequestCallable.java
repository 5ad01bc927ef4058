/*
 * Fetches a card and turns the response into a CardRequest. prepare sets the JSON, timezone and
 * language headers and enables output before the base prepare. getData hands over to
 * parseCardRequest, which uses a test card JSON registered for the URL if one exists, and
 * otherwise parses the body. It maps the JSON with the shared Gson instance and copies the
 * x-tmo-card-type header into the card type. The JSON is also stored on the transaction when there
 * is one.
 */
package com.valsaro.pr.mytmobile.io;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.valsaro.cardengine.model.CardRequest;
import com.valsaro.cardengine.model.cta.Cta;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.test.env.TestJson;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import unnamed.BaseJsonCallable;

public class CardRequestCallable extends BaseJsonCallable
{
    public CardRequestCallable()
    {
        applyDefaults();
    }

    /**
     * Sets up the request from the given CTA instead of applying the defaults.
     */
    public CardRequestCallable(@NonNull Cta ghostSecurityCta)
    {
        applyCta(ghostSecurityCta);
    }
    
    public final CardRequest parseCardRequest(HttpURLConnection conn)
    {
        // A test card response for this URL takes precedence over the network response
        JsonElement json = TestJson.getCardJson(conn.getURL().toString());
        if (json == null)
        {
            // The body is read only when no test JSON matched the URL.
            byte[] dataBytes = getDataBytes(conn);
            json = ConnectionSdkUtils.parseJsonFromByteArray(dataBytes);
        }

        // cr is null when the JSON is absent or JSON null, and then the header step is skipped.
        CardRequest cr = AppInstances.Companion.getSharedGsonInstance().fromJson(json, CardRequest.class);
        final Map<String, List<String>> headerFields = conn.getHeaderFields();
        if (headerFields != null && cr != null)
        {
            // Names are compared after lowercasing, so X-TMO-Card-Type matches; the null check
            // skips the status-line entry, whose key is null.
            for (final String header : headerFields.keySet())
            {
                boolean isCardTypeHeader = (header != null) && header.toLowerCase().equals("x-tmo-card-type");
                if (isCardTypeHeader)
                {
                    // The value is fetched again by name, and the loop ends at the first match.
                    cr.setCardType(conn.getHeaderField("x-tmo-card-type"));
                    break;
                }
            }
        }
        if (transaction != null)
        {
            transaction.setResponse(json);
        }
        return cr;
    }

    @Override
    public void prepare(HttpURLConnection conn) throws ASDKException, ProtocolException, NoSuchAlgorithmException
    {
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Request-Timezone", getRequestTimezone());
        conn.setRequestProperty("Accept-Language", getAcceptLanguage());
        conn.setRequestProperty("Accept-Language-v2", getAcceptLanguage());
        conn.setDoOutput(true);
        super.prepare(conn);
    }

    @Override
    public CardRequest getData(HttpURLConnection conn)
    {
        return parseCardRequest(conn);
    }
}
