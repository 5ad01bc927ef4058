package com.garletra.uaf.ver0100.message;

import com.garletra.uaf.ver0100.types.AuthenticatorSignAssertion;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AuthenticationResponse extends UafResponse {
    /**
     * The app ID the response is for; kept out of the serialized message.
     */
    public final transient String appId;
    @Expose
    public String fcParams;
    @Expose
    public List<AuthenticatorSignAssertion> assertions;

    public AuthenticationResponse(String appId) {
        this.appId = appId;
    }
}
