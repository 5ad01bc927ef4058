/*
 * Collapses authenticator sets that configuration marks as interchangeable, so only one set from
 * each group reaches the result. The duplicateAuthenticatorSets config value is an array of
 * objects, and each object with an "aaid" field holds a group of AAID lists. The groups are
 * applied one after another, each working on the previous group's output. Sets that match no list
 * in a group keep their place and order.
 */
package com.dorrotro.android.uaf.framework.service;

import com.garletra.android.framework.service.Mfac;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.AuthenticatorFilterInParams;
import com.dorrotro.android.client.utils.AuthenticatorFilterOutParams;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;

import java.util.ArrayList;
import java.util.List;

public class DuplicateAuthenticatorFilter implements IAuthenticatorFilter {
    @Override
    public AuthenticatorFilterOutParams process(AuthenticatorFilterInParams inParams) {
        List<List<AuthenticatorInfo>> authenticators = inParams.authenticators;
        // Without this config entry the input is returned unchanged.
        JsonElement sa = Mfac.Instance().getConfig().get(AppSDKConfig.Key.duplicateAuthenticatorSets);
        if (sa != null) {
            JsonArray ja = sa.getAsJsonArray();
            for (int i = 0; i < ja.size(); i++) {
                JsonObject duplicateAuthenticatorObject = ja.get(i).getAsJsonObject();
                if (duplicateAuthenticatorObject.has("aaid")) {
                    JsonArray aaids = duplicateAuthenticatorObject.getAsJsonArray("aaid");

                    List<List<AuthenticatorInfo>> outAuthenticators = new ArrayList<List<AuthenticatorInfo>>();
                    // Tracks, per group, whether a matching set has been kept yet; only the first
                    // is kept. For example, the group [["A"],["B"]] applied to the sets [A], [B],
                    // [C] gives [A], [C].
                    boolean allDuplicatesRemoved = true;
                    for (List<AuthenticatorInfo> ai : authenticators) {
                        boolean duplicateDetected = false;
                        for (int j = 0; j < aaids.size(); j++) {
                            JsonArray aaid = aaids.get(j).getAsJsonArray();
                            boolean saMatch = false;
                            // A set matches a list only when the sizes agree and each AAID of the
                            // set is contained in the list. An empty set never matches, because
                            // saMatch stays false.
                            if (ai.size() != aaid.size()) {
                                continue;
                            }
                            for (AuthenticatorInfo a : ai) {
                                // AAIDs are compared as JSON primitives, so the check is exact and
                                // case-sensitive.
                                saMatch = aaid.contains(new JsonPrimitive(a.aaid));
                                if (!saMatch) {
                                    break;
                                }
                            }
                            if (saMatch) {
                                duplicateDetected = true;
                                break;
                            }
                        }
                        if (duplicateDetected) {
                            if (allDuplicatesRemoved) {
                                allDuplicatesRemoved = false;
                                outAuthenticators.add(ai);
                            }
                        } else {
                            outAuthenticators.add(ai);
                        }
                    }
                    authenticators = outAuthenticators;
                }
            }
        }
        return new AuthenticatorFilterOutParams().setAuthenticators(authenticators);
    }
}
