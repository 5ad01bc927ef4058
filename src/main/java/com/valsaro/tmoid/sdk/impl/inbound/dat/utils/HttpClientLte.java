package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.net.Network;

import com.dorrotro.android.client.utils.Charsets;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.rest.AuthUtil;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallableLte;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * HTTP client that uses HTTPUrlConnection over a given (LTE) network; the answer is the response
 * body as text.
 */
public class HttpClientLte extends NetworkCallableLte<String> {
    public String mURL;
    public String mCookie = null;
    public String mMessage = null;
    public String mContentType = null;
    /**
     * An empty method makes prepare leave the request method at the connection's own default.
     */
    public String method="";
    public AuthUtil authUtil;

    public enum HTTPMethod {
        GET,POST;
    }

    public Map<String, String> headers;
    public boolean followRedirects;

    /**
     * @param url requested URL
     * @param network the network the request goes through
     */
    public HttpClientLte(String url, Network network) {
        Injection.instance().getComponent().inject(this);
        mURL = url;
        lteNetwork = network;
        headers = new HashMap<>();
    }

    public HttpClientLte followRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
        return this;
    }

    public HttpClientLte setHeader(String key, String value) {
        // A repeated key replaces the earlier value.
        headers.put(key, value);
        return this;
    }

    public HttpClientLte setMessage(String text) {
        this.mMessage = text;
        return this;
    }

    public HttpClientLte setContentType(String contentType) {
        this.mContentType = contentType;
        return this;
    }

    public HttpClientLte setCookie(String cookie) {
        this.mCookie = cookie;
        return this;
    }

    public HttpClientLte setAuthUtil(AuthUtil authUtil) {
        this.authUtil = authUtil;
        return this;
    }

    public HttpClientLte setMethod(String method) {
         this.method = method;
        return this;
    }

    @Override
    public String getData(HttpURLConnection connection) throws IOException {
        return getBody(connection.getInputStream());
    }

    @Override
    public String getUrl() {
        return mURL;
    }

    /**
     * Writes the body as UTF-8 only when a message is set. An IOException is rethrown as
     * AgentException, and the body is logged only after a successful write.
     */
    @Override
    public void postStream(OutputStream out) throws AgentException {
        if (mMessage != null) {
            try {
                out.write(mMessage.getBytes(Charsets.utf8Charset));
                out.flush();
            } catch (IOException e) {
                throw new AgentException(e);
            }
            Timber.v("POST BODY=" +mMessage);
        }
    }

    @Override
    public void prepare(HttpURLConnection connect) throws AgentException {
        // Base setup runs first, so properties set below replace any same-named ones it set.
        super.prepare(connect);
        connect.setInstanceFollowRedirects(followRedirects);

        if (mMessage != null) {
            // Output must be enabled before the body can be written to the connection's output
            // stream.
            connect.setDoOutput(true);
        }
        if (mContentType != null) {
            connect.setRequestProperty("Content-Type", mContentType);
        }

        // These run after Content-Type, so a "Content-Type" entry replaces setContentType. A
        // cookie set through setCookie then replaces any "Cookie" entry.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connect.setRequestProperty(entry.getKey(), entry.getValue());
        }

        if (mCookie != null) {
            connect.setRequestProperty("Cookie", mCookie);
        }

        // Runs after all other headers, receiving the body and the header map.
        if (authUtil != null) {
            authUtil.addAuthHeaders(connect, mMessage, headers);
        }

        // An invalid method name is only logged, and the request keeps its previous method.
        if(!method.isEmpty()) {
            try {
                connect.setRequestMethod(method);
            } catch (ProtocolException e) {
                Timber.e(e);
            }
        }
    }
}
