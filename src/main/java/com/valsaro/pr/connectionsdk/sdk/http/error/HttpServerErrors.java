/*
 * A lazily created singleton that holds the server-side HTTP status codes that may be retried:
 * 500, 502, 503 and 504. It is the counterpart of the client-error set.
 */
package com.valsaro.pr.connectionsdk.sdk.http.error;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines server errors that may be retried.
 */
@SuppressWarnings("unchecked")
public final class HttpServerErrors {

    public static HttpServerErrors instance;
    public Set retryCodes;

    public static HttpServerErrors getInstance() {

        if (instance == null) {
            instance = new HttpServerErrors();
        }

        return instance;
    }

    public Set<Integer> getRetryCodes() {

        // The set is built once, on the first call, and the same mutable set is returned after
        // that.
        if (retryCodes == null) {
            retryCodes = new HashSet();
            retryCodes.add(500);
            retryCodes.add(502);
            retryCodes.add(503);
            retryCodes.add(504);
        }

        return retryCodes;
    }
}
