package com.dorrotro.android.client.appsdk.jsonapi;

import com.google.gson.annotations.Expose;

/**
 * What the server asks besides the message itself: a follow-up operation and its protocol message.
 */
public class Server {
    @Expose
    public String newOperation;
    @Expose
    public String protocolMessage;
}
