/*
 * An HttpRequest for GET. Unlike other methods, it gets no empty body added when none is set.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpGetRequest extends HttpRequest {

    public HttpGetRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
