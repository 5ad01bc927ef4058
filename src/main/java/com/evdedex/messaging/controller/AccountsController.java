package com.evdedex.messaging.controller;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The brands' accounts: each brand's authentication parameters, the consumer's token and the
 * brand's automatic-messages setting (stored in the brand's preferences by the site settings).
 */
public class AccountsController {

    static final String KEY_AUTO_MESSAGES_ENABLED = "auto_messages_feature_enabled";

    private final Map<String, LPAuthenticationParams> authParams = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, AmsAccount> accounts = new HashMap<>();

    public synchronized LPAuthenticationParams getLPAuthenticationParams(String brandId) {
        return authParams.get(brandId);
    }

    public synchronized void setLPAuthenticationParams(String brandId, LPAuthenticationParams params) {
        authParams.put(brandId, params);
        // The brand's account (its stored connection parameters) is made once the SDK has a context.
        AmsAccount account = accounts.get(brandId);
        if (account == null && Infra.instance.isInitialized()) {
            account = new AmsAccount(brandId);
            accounts.put(brandId, account);
        }
        if (account != null && params != null) {
            account.setLPAuthenticationParams(params);
        }
    }

    /** The brand's account; null until the brand's authentication parameters were given. */
    public synchronized AmsAccount getAccount(String brandId) {
        return accounts.get(brandId);
    }

    public synchronized IConnectionParamsCache getConnectionParamsCache(String brandId) {
        AmsAccount account = accounts.get(brandId);
        return account == null ? null : account.getConnectionParamsCache();
    }

    /** Never null: an empty list when the brand gave no pinning keys. */
    public synchronized List<String> getCertificatePinningKeys(String brandId) {
        AmsAccount account = accounts.get(brandId);
        if (account != null) {
            return account.getCertificatePinningKeys();
        }
        LPAuthenticationParams params = authParams.get(brandId);
        if (params != null && params.getCertificatePinningKeys() != null) {
            return params.getCertificatePinningKeys();
        }
        return new ArrayList<>();
    }

    /** The service's domain from the brand's CSDS map; null while the map is not filled. */
    public synchronized String getServiceUrl(String brandId, String serviceName) {
        AmsAccount account = accounts.get(brandId);
        return account == null ? null : account.getServiceUrl(serviceName);
    }

    /**
     * The brand's messaging socket URL, on the domain of its "ams" CSDS service; null while the CSDS
     * map has no such domain.
     */
    public synchronized String getConnectionUrl(String brandId) {
        String domain = getServiceUrl(brandId, "ams");
        return domain == null ? null : String.format("wss://%s/api/account/%s/messaging", domain, brandId);
    }

    /** @return true when one of the brand's stored service domains changed. */
    public synchronized boolean setCSDSMap(String brandId, HashMap<String, String> csdsMap) {
        AmsAccount account = accounts.get(brandId);
        return account != null && account.setCSDSMap(csdsMap);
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
