package com.dorrotro.android.client.commlib;

/**
 * A channel to a FIDO client or ASM (in process, by intent or by a bound service).
 */
public interface ICommunicationClient {
    long sendRequest(String authenticatorId, String url, Object request, ICommunicationClientResponse response);

    void postRequest(String authenticatorId, String url, Object request);

    void waitForResponse(long reqId);

    void removeRequest(long reqId);

    String[] getServiceModuleList(String filter);
}
