/*
 * Holds a response body and a map of string headers, built through the nested Builder. Set body
 * and headers on the builder, then call build(), which passes both references to the constructor.
 * Equality, hash code and toString all use exactly these two fields, so two responses with equal
 * bodies and equal header maps are interchangeable as map keys.
 */
package com.valsaro.commonssdk.models;

import java.util.Map;
import java.util.Objects;

public class GeneralResponse {

    public String body;
    public Map<String, String> headers;

    /**
     * Takes the builder's current values as they are. A field never set on the builder ends up
     * null here.
     */
    public GeneralResponse(Builder builder) {
        setBody(builder.body);
        setHeaders(builder.headers);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralResponse that = (GeneralResponse) o;
        // Objects.equals treats two nulls as equal, so two responses built from empty builders
        // compare equal and have the same hash.
        return Objects.equals(body, that.body) &&
                Objects.equals(headers, that.headers);
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int hashCode() {
        return Objects.hash(body, headers);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "GeneralResponse{" +
                "body='" + body + '\'' +
                ", headers=" + headers +
                '}';
    }

    /**
     * Each setter returns the same builder, so calls can be chained. build() can be called more
     * than once, and each call gives a new response that shares the builder's header map
     * reference.
     */
    public static final class Builder {
        public String body;
        public Map<String, String> headers;

        public Builder() {
        }

        public Builder body(String val) {
            body = val;
            return this;
        }

        public GeneralResponse build() {
            return new GeneralResponse(this);
        }

        public Builder headers(Map<String, String> val) {
            headers = val;
            return this;
        }
    }
}
