/*
 * Performs a single HTTP request with HttpURLConnection. The constructor fixes the URL and method,
 * and setters add headers, TLS protocols and redirect handling. sendRequest runs the exchange,
 * after which getters read the stored status, headers and body. Until sendRequest succeeds the
 * getters give defaults: 0, null and an empty stream. The body is buffered in memory and the
 * connection is closed before sendRequest returns, so getResponse can be called repeatedly.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One HTTP request (used for the trusted facets list): headers, redirect and TLS protocol
 * settings, then status, response headers and body.
 */
public class HttpClient {

    public enum HttpMethod { GET, POST }

    private final String url;
    private final HttpMethod method;
    private final Context context;
    /**
     * Keeps insertion order, and a repeated name overwrites the earlier value, so each header is
     * sent with one value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String[] allowedSSLProtocols;
    private boolean followRedirects = true;
    private int statusCode;
    private Map<String, List<String>> responseHeaders;
    private byte[] response;

    public HttpClient(String url, HttpMethod method, Context context) {
        this.url = url;
        this.method = method;
        this.context = context;
    }

    public void setAllowedSSLProtocols(String[] protocols) {
        allowedSSLProtocols = protocols;
    }

    public void setFollowRedirects(boolean follow) {
        followRedirects = follow;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void sendRequest() throws IOException, java.security.cert.CertificateEncodingException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The custom socket factory is used only for HTTPS URLs when protocols were set;
            // otherwise the platform default applies.
            if (connection instanceof HttpsURLConnection && allowedSSLProtocols != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TlsSocketFactory(allowedSSLProtocols));
            }
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode performs the exchange, so method, redirect setting and headers must
            // all be set before this line.
            statusCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            // getInputStream throws for statuses of 400 and up, so those read the error stream,
            // which may be null; a 404 reads the error body, while a 200 reads the normal one.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            // A missing stream leaves an empty body rather than null.
            response = in != null ? readAll(in) : new byte[0];
        } finally {
            // Runs on success and failure alike; after an exception, the fields keep only what was
            // assigned before it was thrown.
            connection.disconnect();
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * The index-th value of a response header, or null.
     */
    public String getHeader(String name, int index) {
        // Null until sendRequest has read the headers.
        if (responseHeaders == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            // Names compare case-insensitively; HttpURLConnection files the status line under a
            // null key, which this check skips.
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                List<String> values = header.getValue();
                // Only the first matching name is used; an index past its values gives null, for
                // example index 1 on a header with one value.
                return values != null && index < values.size() ? values.get(index) : null;
            }
        }
        return null;
    }

    public InputStream getResponse() {
        // Each call wraps the same stored bytes in a fresh stream, which is empty before
        // sendRequest.
        return new ByteArrayInputStream(response != null ? response : new byte[0]);
    }
}
