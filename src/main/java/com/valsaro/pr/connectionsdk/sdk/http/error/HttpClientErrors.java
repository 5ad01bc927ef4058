/*
 * A lazily created singleton that holds the client-side HTTP status codes that may be retried: 408
 * and 409.
 */
package com.valsaro.pr.connectionsdk.sdk.http.error;

import java.util.HashSet;
import java.util.Set;

/**
 * Defines client errors that may be retried.
 */
@SuppressWarnings("unchecked")
public final class HttpClientErrors {

    public static HttpClientErrors instance;
    public Set retryCodes;

    public static HttpClientErrors getInstance() {

        if (instance == null) {
            instance = new HttpClientErrors();
        }

        return instance;
    }

    public Set<Integer> getRetryCodes() {

        // The set is filled on the first call, and every later call returns the same mutable set,
        // so any change a caller makes to it stays.
        if (retryCodes == null) {
            retryCodes = new HashSet();
            retryCodes.add(408);
            retryCodes.add(409);
        }

        return retryCodes;
    }
}
