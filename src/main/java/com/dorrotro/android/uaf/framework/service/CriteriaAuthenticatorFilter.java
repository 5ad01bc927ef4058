/*
 * Keeps only the authenticator sets in which every authenticator satisfies at least one criterion.
 * A set with any failing member is dropped whole, and the kept sets pass through unchanged and in
 * their original order.
 */
package com.dorrotro.android.uaf.framework.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.List;

public class CriteriaAuthenticatorFilter implements IAuthenticatorFilter {
    /**
     * Each element is either a number, read as a user-verification bit mask, or a string compared
     * with the AAID.
     */
    public final JsonArray criteria;

    public CriteriaAuthenticatorFilter(JsonArray criteria) {
        this.criteria = criteria;
    }

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {
        List<List<AuthenticatorInfo>> outAuthenticators = new ArrayList<List<AuthenticatorInfo>>();
        for (List<AuthenticatorInfo> sa : inParams.authenticators) {
            boolean saMatch = true;
            for (AuthenticatorInfo a : sa) {
                // An empty criteria list accepts every authenticator
                boolean aMatch = true;
                for (JsonElement je : criteria) {
                    try {
                        int u = je.getAsInt();
                        // All bits of u must be set in userVerification: with u = 6 and
                        // userVerification 2, 2 & 6 = 2, which is not 6, so there is no match.
                        aMatch = ((a.userVerification & u) == u);
                    } catch (NumberFormatException e) {
                        // Reached when the element is a non-numeric string, which is then matched
                        // against the AAID ignoring case.
                        aMatch = a.aaid.equalsIgnoreCase(je.getAsString());
                    }
                    if (aMatch) {
                        break;
                    }
                }
                // One unmatched authenticator rejects its whole set.
                if (!aMatch) {
                    saMatch = false;
                    break;
                }
            }
            if (saMatch) {
                outAuthenticators.add(sa);
            }
        }
        return new AuthenticatorFilterOutParams().setAuthenticators(outAuthenticators);
    }
}
