/*
 * A server's deregistration request: the authenticator keys to drop, and a check of the whole
 * message.
 */
package com.garletra.uaf.ver0100.message;

import com.garletra.uaf.ver0100.types.DeregisterAuthenticator;
import com.garletra.uaf.ver0100.types.OperationHeader;
import com.google.gson.annotations.Expose;

import java.util.List;

public class DeregistrationRequest extends UafRequest {
    @Expose
    public List<DeregisterAuthenticator> authenticators;

    @Override
    public boolean isValid() {
        // super.isValid runs first, so header is non-null before op is read; a null list fails,
        // but an empty list passes.
        if (!super.isValid() || header.op != OperationHeader.OperationType.Dereg || authenticators == null) {
            return false;
        }
        // Any null entry, or any entry missing its aaid or keyID, rejects the whole request.
        for (DeregisterAuthenticator authenticator : authenticators) {
            if (authenticator == null || !authenticator.isValid()) {
                return false;
            }
        }
        return true;
    }
}
