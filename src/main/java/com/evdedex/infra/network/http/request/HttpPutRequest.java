/*
 * An HttpRequest for PUT. With no body set, HttpHandler sends an empty one.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpPutRequest extends HttpRequest {

    public HttpPutRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public String getMethod() {
        return "PUT";
    }
}
