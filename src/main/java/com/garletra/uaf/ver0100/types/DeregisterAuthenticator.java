package com.garletra.uaf.ver0100.types;

import com.google.gson.annotations.Expose;

/**
 * One authenticator key to drop: its AAID and key ID.
 */
public class DeregisterAuthenticator {
    @Expose
    public String aaid;
    @Expose
    public String keyID;

    public boolean isValid() {
        return aaid != null && keyID != null;
    }
}
