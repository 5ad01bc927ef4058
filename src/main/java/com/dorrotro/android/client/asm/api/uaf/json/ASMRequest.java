package com.dorrotro.android.client.asm.api.uaf.json;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A request to an ASM: the command, the ASM version, which authenticator, its arguments and the
 * extensions.
 */
public class ASMRequest {

    public enum RequestType { GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings }

    @Expose
    public RequestType requestType;
    @Expose
    public Version asmVersion;
    @Expose
    public short authenticatorIndex;
    @Expose
    public JsonObject args;
    @Expose
    public List<Extension> exts;
}
