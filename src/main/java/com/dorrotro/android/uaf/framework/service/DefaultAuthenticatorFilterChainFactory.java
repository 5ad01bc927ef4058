/*
 * Builds the ordered list of authenticator filters the client runs. Null or empty data gives a
 * fixed registration chain. Otherwise the data is read as a JSON array of objects whose name picks
 * a filter, and any parse failure falls back to that fixed chain.
 */
package com.dorrotro.android.uaf.framework.service;

import com.dorrotro.android.client.utils.AuthenticatorFilterChainFactory;
import com.dorrotro.android.client.utils.IAuthenticatorFilter;
import com.dorrotro.android.client.utils.Logger;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter chain: with no filter-chain data, disallowed authenticators out, duplicates out,
 * then the user's choice; otherwise the chain the data lists, by filter name.
 */
public class DefaultAuthenticatorFilterChainFactory extends AuthenticatorFilterChainFactory {
    private static final String TAG = "DefaultAuthenticatorFilterChainFactory";

    @Override
    public List<IAuthenticatorFilter> createFilterChain(String filterChainData) {
        List<IAuthenticatorFilter> chain = new ArrayList<>();
        // The default disallowed filter is built for registration, whatever the operation.
        if (filterChainData == null || filterChainData.isEmpty()) {
            chain.add(new DisallowedAuthenticatorFilter(IAuthenticatorFilter.OperationType.Reg));
            chain.add(new DuplicateAuthenticatorFilter());
            chain.add(new UIAuthenticatorFilter());
            return chain;
        }
        try {
            // Array order is chain order: [{"name":"duplicate"},{"name":"ui"}] gives the duplicate
            // filter, then the UI filter. An empty array "[]" yields an empty chain, not the
            // default.
            JsonArray filters = JsonParser.parseString(filterChainData).getAsJsonArray();
            for (JsonElement element : filters) {
                JsonObject filter = element.getAsJsonObject();
                String name = filter.get("name").getAsString();
                switch (name) {
                    case "disallowed":
                        // "op" must spell an OperationType constant such as "Reg"; any other value
                        // makes valueOf throw, and the whole default chain is used.
                        chain.add(new DisallowedAuthenticatorFilter(IAuthenticatorFilter.OperationType.valueOf(filter.get("op").getAsString())));
                        break;
                    case "duplicate":
                        chain.add(new DuplicateAuthenticatorFilter());
                        break;
                    case "criteria":
                        chain.add(new CriteriaAuthenticatorFilter(filter.getAsJsonArray("criteria")));
                        break;
                    case "title":
                        chain.add(new TitleBasedAuthenticatorFilter());
                        break;
                    case "selectAndRemember":
                        chain.add(new SelectAndRemember());
                        break;
                    case "ui":
                        chain.add(new UIAuthenticatorFilter());
                        break;
                    default:
                        // An unknown name is skipped, and the rest of the chain stays as given.
                        Logger.w(TAG, "Unknown filter: " + name);
                        break;
                }
            }
        } catch (RuntimeException e) {
            // A missing name or op, a non-array, or a non-object entry all land here; filters
            // built so far are discarded.
            Logger.e(TAG, "Invalid filter chain data", e);
            // The null argument takes the default branch, so this recursion goes only one level
            // deep.
            return createFilterChain(null);
        }
        return chain;
    }
}
