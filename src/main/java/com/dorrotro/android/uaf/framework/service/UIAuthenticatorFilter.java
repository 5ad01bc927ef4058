/*
 * Passes the sets through unchanged when there is nothing to choose or only policy is being
 * checked. Otherwise it opens the chooser with a shallow copy of the sets. It maps the returned
 * code either to the one chosen set, or to an empty result flagged as a cancel, a timeout or a
 * system cancel.
 */
package com.dorrotro.android.uaf.framework.service;

import android.content.Intent;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of several authenticator sets (SelectAuthenticatorActivity); one set
 * passes unasked. The activity answers with the row, -1 (cancel), -2 (left) or -3 (timed out).
 */
public class UIAuthenticatorFilter implements IAuthenticatorFilter {

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {
        List<List<AuthenticatorInfo>> authenticators = inParams.authenticators;
        // A policy check never shows UI, so it keeps all sets.
        if (authenticators == null || authenticators.size() <= 1 || inParams.checkPolicy) {
            return new AuthenticatorFilterOutParams().setAuthenticators(authenticators);
        }
        Intent intent = new Intent(inParams.context, SelectAuthenticatorActivity.class);
        intent.putExtra(SelectAuthenticatorActivity.KEY_SHOW_WHEN_LOCKED, inParams.showWhenLocked);
        Object result = ActivityStarter.startActivityForResult(inParams.context, intent, new ArrayList<>(authenticators), 0);
        // Anything other than an Integer, such as no result at all, is handled like -2.
        int choice = result instanceof Integer ? (Integer) result : -2;
        AuthenticatorFilterOutParams out = new AuthenticatorFilterOutParams();
        // With three sets, choice 1 keeps only the second set.
        if (choice >= 0 && choice < authenticators.size()) {
            List<List<AuthenticatorInfo>> chosen = new ArrayList<>();
            chosen.add(authenticators.get(choice));
            return out.setAuthenticators(chosen);
        }
        out.setAuthenticators(new ArrayList<List<AuthenticatorInfo>>());
        if (choice == -1) {
            return out.setOperationCanceled(true);
        }
        if (choice == -3) {
            return out.setOperationTimeout(true);
        }
        // -2 and any other value, including an index past the end, end as a system cancel.
        return out.setOperationSystemCanceled(true);
    }
}
