/*
 * Bundles what a socket connection needs: a URL, a timeout, a header map and certificate pinning
 * keys. The header map starts empty and is filled by addHeader. getHeaders hands out that same
 * map, so later changes show in both.
 */
package com.evdedex.infra.model;

import java.util.HashMap;
import java.util.List;

public class SocketConnectionParams {
    public String url;
    public int timeout;
    public HashMap headers;
    public List certificatePinningKeys;

    public SocketConnectionParams(String url, int timeout, List<String> certificatePinningKeys) {
        this.headers = new HashMap<>();
        this.url = url;
        this.timeout = timeout;
        this.certificatePinningKeys = certificatePinningKeys;
    }

    public void addHeader(String headerName, String headerValue) {
        // A repeated header name replaces the earlier value.
        headers.put(headerName, headerValue);
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }
}
