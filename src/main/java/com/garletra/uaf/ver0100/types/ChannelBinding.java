package com.garletra.uaf.ver0100.types;

import com.google.gson.annotations.Expose;

/**
 * TLS channel binding data the client passes into the final challenge.
 */
public class ChannelBinding {
    @Expose
    public String serverEndPoint;
    @Expose
    public String tlsServerCertificate;
    @Expose
    public String tlsUnique;
    @Expose
    public String cid_pubkey;
}
