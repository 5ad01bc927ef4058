package com.talradex;

import java.util.HashMap;
import java.util.Map;

/**
 * A request handed to the API guard: its URL, its body and the headers the guard adds to it.
 */
public class AGRequest {

    private final String url;
    private final byte[] body;
    private final Map<String, String> headers = new HashMap<>();

    private AGRequest(Builder builder) {
        this.url = builder.url;
        this.body = builder.body;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private String url;
        private byte[] body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder post(byte[] body) {
            this.body = body;
            return this;
        }

        public AGRequest build() {
            return new AGRequest(this);
        }
    }
}
