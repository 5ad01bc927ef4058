package com.valsaro.pr.connectionsdk.sdk;

/**
 * The HTTP methods a NetworkCallable sends, as HttpURLConnection names them.
 */
public final class HttpMethods {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String PATCH = "PATCH";
    public static final String DELETE = "DELETE";
    public static final String HEAD = "HEAD";

    private HttpMethods() {
    }
}
