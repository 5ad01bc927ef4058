/*
 * Removes authenticators whose AAID is in the request's disallowed list, but only when the
 * request's operation type equals the one this filter was built with; otherwise the input sets are
 * returned as given. Removal happens in place on the caller's inner lists, and a set left empty is
 * dropped from the result.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisallowedAuthenticatorFilter implements IAuthenticatorFilter {
    public final OperationType operationType;

    public DisallowedAuthenticatorFilter(OperationType operationType) {
        this.operationType = operationType;
    }

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {
        List<List<AuthenticatorInfo>> authenticators = inParams.authenticators;
        if (inParams.operationType.equals(operationType)) {
            List<String> disallowedAAIDs = inParams.disallowedAAIDs;
            List<List<AuthenticatorInfo>> outAuthenticators = new ArrayList<List<AuthenticatorInfo>>();
            for (List<AuthenticatorInfo> sa : authenticators) {
                Iterator<AuthenticatorInfo> iter = sa.iterator();
                while (iter.hasNext()) {
                    AuthenticatorInfo a = iter.next();
                    // This is an exact, case-sensitive String comparison, unlike the AAID check in
                    // the criteria filter.
                    if (disallowedAAIDs.contains(a.aaid)) {
                        iter.remove();
                    }
                }
                // For example, a set [X] with X disallowed becomes empty and is omitted.
                if (!sa.isEmpty()) {
                    outAuthenticators.add(sa);
                }
            }
            authenticators = outAuthenticators;
        }
        return new AuthenticatorFilterOutParams().setAuthenticators(authenticators);
    }
}
