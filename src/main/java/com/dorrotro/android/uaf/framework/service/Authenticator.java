/*
 * Pairs an ASM key with the authenticator info from GetInfo. It turns register, authenticate,
 * deregister and registration lookups into ASM requests for that authenticator. Every request
 * passes through execute, which stamps in the authenticator index and an ASM version before
 * AuthenticatorManager.executeAsmRequest delivers it, so a non-success answer surfaces as an
 * exception from each of these methods.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.ASMRequest;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One authenticator of one ASM, as the client uses it: its GetInfo data and the ASM requests
 * addressed to it.
 */
public class Authenticator {
    /** The ASM that serves it (see AuthenticatorManager.executeAsmRequest). */
    public final String asmKey;
    public final AuthenticatorInfo info;
    /**
     * Never null: it starts empty, and setKeyIDs swaps null for an empty list.
     */
    private List<String> keyIDs = new ArrayList<>();

    public Authenticator(String asmKey, AuthenticatorInfo info) {
        this.asmKey = asmKey;
        this.info = info;
    }

    /**
     * Joins ASM key and AAID with a slash, so the same AAID under two ASMs gives two IDs.
     */
    public String getId() {
        return asmKey + "/" + info.aaid;
    }

    public AuthenticatorInfo getAuthnrInfo() {
        return info;
    }

    public List<String> getKeyIDs() {
        return keyIDs;
    }

    public void setKeyIDs(List<String> keyIDs) {
        this.keyIDs = keyIDs != null ? keyIDs : new ArrayList<String>();
    }

    /** The first attestation type the authenticator offers. */
    public short getAttestationType() {
        // 0 stands for no attestation type listed.
        return info.attestationTypes != null && !info.attestationTypes.isEmpty() ? info.attestationTypes.get(0) : 0;
    }

    public ASMResponse register(ASMRequest request) {
        // The caller's request object is changed in place; its type, its index and possibly its
        // version are overwritten before it is sent.
        request.requestType = ASMRequest.RequestType.Register;
        return execute(request);
    }

    public ASMResponse authenticate(ASMRequest request) {
        request.requestType = ASMRequest.RequestType.Authenticate;
        return execute(request);
    }

    public ASMResponse deregister(ASMRequest request) {
        request.requestType = ASMRequest.RequestType.Deregister;
        return execute(request);
    }

    /**
     * Whether the authenticator holds a registration for the app ID (GetRegistrations).
     */
    public boolean isRegistered(String appId) {
        ASMRequest request = new ASMRequest();
        request.requestType = ASMRequest.RequestType.GetRegistrations;
        ASMResponse response = execute(request);
        // A response with no data, or with no appRegs array, counts as not registered; a failing
        // status has already thrown from execute.
        if (response.responseData == null) {
            return false;
        }
        JsonElement registrations = response.responseData.get("appRegs");
        if (registrations == null || !registrations.isJsonArray()) {
            return false;
        }
        for (JsonElement registration : (JsonArray) registrations) {
            // Each entry must be a JSON object; an entry of another kind makes getAsJsonObject
            // throw.
            JsonObject reg = registration.getAsJsonObject();
            if (reg.has("appID") && appId.equals(reg.get("appID").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private ASMResponse execute(ASMRequest request) {
        // Always overwritten, so a request cannot be aimed at another authenticator of the same
        // ASM.
        request.authenticatorIndex = info.authenticatorIndex;
        if (request.asmVersion == null) {
            // A version the caller set is kept; otherwise the first one the authenticator lists is
            // used, or 1.0 when it lists none.
            request.asmVersion = info.asmVersions != null && !info.asmVersions.isEmpty()
                    ? info.asmVersions.get(0) : new Version((short) 1, (short) 0);
        }
        return AuthenticatorManager.executeAsmRequest(request, asmKey);
    }
}
