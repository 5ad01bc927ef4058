/*
 * Defines the transport contract that subclasses implement: posting raw JSON, posting a request
 * and decoding the reply into a given class, and releasing resources.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import com.valsaro.tmoid.helperlib.sit.SitServerCommunicationErrorException;

public abstract class HttpHandler {
    public abstract String postJsonRequest(String json) throws SitServerCommunicationErrorException;

    /**
     * The reply is returned as an instance of classOfT.
     */
    public abstract <T> T postRequest(BaseRequest request, Class<T> classOfT) throws SitServerCommunicationErrorException;

    public abstract void release();
}
