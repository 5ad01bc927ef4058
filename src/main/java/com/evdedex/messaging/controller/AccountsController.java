package com.evdedex.messaging.controller;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.managers.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The brands' accounts: each brand's authentication parameters, the consumer's token and the
 * brand's automatic-messages setting (stored in the brand's preferences by the site settings).
 */
public class AccountsController {

    static final String KEY_AUTO_MESSAGES_ENABLED = "auto_messages_feature_enabled";

    private final Map<String, LPAuthenticationParams> authParams = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    public synchronized LPAuthenticationParams getLPAuthenticationParams(String brandId) {
        return authParams.get(brandId);
    }

    public synchronized void setLPAuthenticationParams(String brandId, LPAuthenticationParams params) {
        authParams.put(brandId, params);
    }

    /** The consumer's token for the brand; empty while the brand has no authenticated consumer. */
    public synchronized String getToken(String brandId) {
        String token = tokens.get(brandId);
        return token == null ? "" : token;
    }

    public synchronized void setToken(String brandId, String token) {
        tokens.put(brandId, token);
    }

    public boolean isAutoMessagesEnabled(String brandId) {
        return PreferenceManager.getInstance().getBooleanValue(KEY_AUTO_MESSAGES_ENABLED, brandId, false);
    }
}
