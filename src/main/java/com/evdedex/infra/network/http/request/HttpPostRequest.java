/*
 * An HttpRequest for POST. HttpHandler gives it an empty body when no body has been set.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.otel.LPTraceType;

public class HttpPostRequest extends HttpRequest {

    public HttpPostRequest(String url, LPTraceType traceType) {
        super(url, traceType);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
