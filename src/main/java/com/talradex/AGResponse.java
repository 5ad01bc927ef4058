/*
 * Carries a server response's headers to the API guard; instances are made only through Builder.
 */
package com.talradex;

import java.util.HashMap;
import java.util.Map;

/**
 * A server response handed to the API guard: the response headers.
 */
public class AGResponse {

    private final Map<String, String> headers;

    private AGResponse(Builder builder) {
        // The builder's map itself is kept, not copied, so later changes to that map show here.
        this.headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        /**
         * Starts as an empty HashMap, so a response built without headers() has no headers rather
         * than null; headers(null) stores null.
         */
        private Map<String, String> headers = new HashMap<>();

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public AGResponse build() {
            return new AGResponse(this);
        }
    }
}
