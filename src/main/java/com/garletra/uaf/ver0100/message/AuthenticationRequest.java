/*
 * A server's authentication request, with the fields Gson reads and a check of their content
 * before the request is used.
 */
package com.garletra.uaf.ver0100.message;

import com.dorrotro.android.client.asm.api.uaf.json.Validator;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.garletra.uaf.ver0100.types.Policy;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AuthenticationRequest extends UafRequest {
    @Expose
    public String challenge;
    @Expose
    public List<JsonObject> transaction;
    @Expose
    public Policy policy;

    @Override
    public boolean isValid() {
        // The inherited check runs first, so header is non-null before header.op is read; then it
        // needs operation Auth, a challenge the validator accepts and a policy with an accepted
        // list.
        return super.isValid() && header.op == OperationHeader.OperationType.Auth
                && Validator.isValidServerChallenge(challenge)
                && policy != null && policy.isValid();
    }
}
