package com.evdedex.infra.network.http.body;

/**
 * The body of an HTTP request: its content, its content type, and whether the content is text.
 */
public interface HttpRequestBody {

    Object get();

    String getContentType();

    boolean isString();
}
