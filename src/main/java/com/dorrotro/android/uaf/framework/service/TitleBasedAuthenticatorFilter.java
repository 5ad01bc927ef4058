/*
 * Removes duplicate authenticator groups while keeping the order in which groups first appear. A
 * group is dropped when an already-kept group of the same size matches it member for member. Two
 * members match when they have equal titles and equal AAID text before the first '#'.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.List;

public class TitleBasedAuthenticatorFilter implements IAuthenticatorFilter {

    /**
     * A kept list counts as a match when every one of its members finds a partner in the
     * candidate; only that direction is checked. For example, "A#1" and "A#2" with the same title
     * match. Two empty groups never match, because retVal becomes true only inside the member
     * loop.
     */
    public final boolean containsMatch(List<List<AuthenticatorInfo>> lists, List<AuthenticatorInfo> authenticators) {
        boolean retVal = false;

        for (List<AuthenticatorInfo> l: lists) {
            if (l.size() != authenticators.size()) continue;

            for (AuthenticatorInfo authinfo: l) {
                // Reset for each member, so the result reflects whether the last member examined
                // found a partner.
                retVal = false;
                for (AuthenticatorInfo authinfo2: authenticators) {
                    if (authinfo.title.equals(authinfo2.title) &&
                        authinfo.aaid.split("#")[0].equals(authinfo2.aaid.split("#")[0])) {
                        retVal = true;
                        break;
                    }

                }

                // Stops at the first member without a partner, leaving retVal false for this list.
                if (!retVal) break;
            }

            if (retVal) break;
        }

        return retVal;
    }

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {

        List<List<AuthenticatorInfo>> result = new ArrayList<>();
        for (List<AuthenticatorInfo> list: inParams.authenticators) {
            if (!containsMatch(result, list)) {
                result.add(list);
            }
        }

        return new AuthenticatorFilterOutParams().setAuthenticators(result);
    }

}
