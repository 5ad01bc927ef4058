/*
 * An authenticator filter that, for Auth operations, tries to reuse the set of AAIDs chosen last
 * time, kept in the private shared preferences file "SelectAndRemember". Every other operation
 * type goes straight to UIAuthenticatorFilter. For Auth it looks for the first candidate group
 * whose AAID set equals the stored set. The stored choice is used only on the first call made on
 * this instance. In every other case the user is asked, and the AAIDs of the first group they
 * return replace the stored set.
 */
package com.dorrotro.android.uaf.framework.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectAndRemember implements IAuthenticatorFilter {

    public int authCount;
    public SharedPreferences sharedPreferences;

    public SelectAndRemember() {
        authCount = 0;
    }

    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {

        if (!inParams.operationType.equals(OperationType.Auth)) {
            return new UIAuthenticatorFilter().process(inParams);
        }

        // The counter is per instance: a second Auth call on the same filter goes to the UI even
        // when a stored match exists.
        authCount++;
        sharedPreferences = inParams.context.getSharedPreferences("SelectAndRemember", Context.MODE_PRIVATE);

        List<List<AuthenticatorInfo>> authenticators = inParams.authenticators;

        Set<String> aaidSet = sharedPreferences.getStringSet("aaid", new HashSet<>());

        List<List<AuthenticatorInfo>> matchedAuthenticators = null;
        for (List<AuthenticatorInfo> authInfo : authenticators) {
            boolean matched = false;
            // The size check comes before the set comparison. A group with repeated AAIDs, such as
            // [A, A] against stored {A, B}, passes the size check but then fails because its set
            // is {A}. An empty stored set matches only an empty group.
            if (authInfo.size() == aaidSet.size()) {
                Set<String> testSet = new HashSet<>();

                for (AuthenticatorInfo authInfo2 : authInfo) {
                    testSet.add(authInfo2.aaid);
                }

                matched = aaidSet.equals(testSet);
            }

            if (matched) {
                matchedAuthenticators = new ArrayList<>();
                matchedAuthenticators.add(authInfo);
                break;
            }

        }

        AuthenticatorFilterOutParams outParams;

        // Example: authCount is 2 and a match exists, so the UI is still shown and its answer is
        // stored.
        if (matchedAuthenticators == null || authCount != 1) {

            outParams = new UIAuthenticatorFilter().process(inParams);

            // Expects the UI output to hold at least one group; get(0) throws otherwise.
            List<AuthenticatorInfo> infoList = outParams.mAuthenticators.get(0);

            Set<String> aaidSetToSave = new HashSet<>();
            for (AuthenticatorInfo info : infoList) {
                aaidSetToSave.add(info.aaid);
            }

            SharedPreferences.Editor edit= sharedPreferences.edit();
            // Clearing first makes the new set replace the old one instead of merging with it.
            edit.clear();
            edit.putStringSet("aaid", aaidSetToSave);
            edit.apply();
        } else {
            outParams = new AuthenticatorFilterOutParams().setAuthenticators(matchedAuthenticators);
        }

        return outParams;
    }

}
