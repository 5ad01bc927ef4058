package com.dorrotro.android.client.mfac;

/**
 * A JSON ASM request on its way to a remote ASM service.
 */
public class ASMCommunicationClientRequest {
    public final String sRequest;

    public ASMCommunicationClientRequest(String sRequest) {
        this.sRequest = sRequest;
    }
}
