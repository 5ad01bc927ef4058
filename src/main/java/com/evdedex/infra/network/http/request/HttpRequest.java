/*
 * Holds the settings of one HTTP call, filled through setters before the call goes to HttpHandler.
 * HttpHandler reads the settings when it builds the call, and reads the callback again when the
 * reply arrives. Subclasses fix only the method. The trace type is set at construction, while the
 * url can still change.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.otel.LPTraceType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call for HttpHandler: url, method, headers, optional body, certificate pins, timeout,
 * and the callback that gets the response text or the failure.
 */
public abstract class HttpRequest {

    /** Default timeout in milliseconds. */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    private String url;
    private final LPTraceType traceType;
    /**
     * Headers keep insertion order. Adding a name again replaces its value, and each value is sent
     * with Request.Builder.header, so one value per name reaches the wire.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private HttpRequestBody body;
    private ICallback<String, Exception> callback;
    private List<String> certificatePinningKeys;
    /**
     * This is OkHttp's whole-call timeout in milliseconds. The default of 30000 is thirty seconds,
     * and 0 removes the limit.
     */
    private int timeout = DEFAULT_TIMEOUT;

    protected HttpRequest(String url, LPTraceType traceType) {
        this.url = url;
        this.traceType = traceType;
    }

    /** GET, POST or PUT. */
    public abstract String getMethod();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LPTraceType getTraceType() {
        return traceType;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequestBody getBody() {
        return body;
    }

    public void setBody(HttpRequestBody body) {
        this.body = body;
    }

    public ICallback<String, Exception> getCallback() {
        return callback;
    }

    public void setCallback(ICallback<String, Exception> callback) {
        this.callback = callback;
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public void setCertificatePinningKeys(List<String> certificatePinningKeys) {
        this.certificatePinningKeys = certificatePinningKeys;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
