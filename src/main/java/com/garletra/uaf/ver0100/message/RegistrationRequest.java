/*
 * A server's registration request for a named user, with a check of its content.
 */
package com.garletra.uaf.ver0100.message;

import com.dorrotro.android.client.asm.api.uaf.json.Validator;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.garletra.uaf.ver0100.types.Policy;
import com.google.gson.annotations.Expose;

public class RegistrationRequest extends UafRequest {
    @Expose
    public String challenge;
    @Expose
    public String username;
    @Expose
    public Policy policy;

    @Override
    public boolean isValid() {
        // After the header check, which makes header non-null, it needs operation Reg, an accepted
        // challenge, a username of 1 to 128 characters (129 fails) and a policy with an accepted
        // list.
        return super.isValid() && header.op == OperationHeader.OperationType.Reg
                && Validator.isValidServerChallenge(challenge)
                && username != null && !username.isEmpty() && username.length() <= 128
                && policy != null && policy.isValid();
    }
}
