package com.evdedex.messaging.controller.connection;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The brand's connection parameters, kept in the brand's preferences. The CSDS domains are read
 * once when the cache is made and written again whenever they change.
 */
public class ConnectionParamsCache implements IConnectionParamsCache {

    private static final String TAG = "ConnectionParamsCache";

    static final String KEY_CSDS_DOMAINS = "csds_domains";
    static final String KEY_LE_CDN_VERSION = "le_cdn_min_sdk_version";
    static final String KEY_AC_CDN_VERSION = "ac_cdn_min_sdk_version";
    // The same flag AccountsController reads; the site settings store it.
    static final String KEY_AUTO_MESSAGES_ENABLED = "auto_messages_feature_enabled";

    private final String brandId;
    private final PreferenceManager preferenceManager = PreferenceManager.getInstance();
    private final HashMap<String, String> csdsDomains = new HashMap<>();

    public ConnectionParamsCache(String brandId) {
        this.brandId = brandId;
        String stored = preferenceManager.getStringValue(KEY_CSDS_DOMAINS, brandId, null);
        if (!TextUtils.isEmpty(stored)) {
            try {
                JSONObject json = new JSONObject(stored);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    csdsDomains.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                LPLog.INSTANCE.w(TAG, "Stored CSDS domains cannot be read; they are fetched again", e);
                csdsDomains.clear();
            }
        }
    }

    @Override
    public synchronized boolean isCsdsFilled() {
        return !csdsDomains.isEmpty();
    }

    @Override
    public synchronized String getServiceDomain(String serviceName) {
        return csdsDomains.get(serviceName);
    }

    @Override
    public synchronized boolean updateCsdsDomains(HashMap<String, String> newDomains) {
        if (newDomains == null || newDomains.isEmpty() || newDomains.equals(csdsDomains)) {
            return false;
        }
        csdsDomains.clear();
        csdsDomains.putAll(newDomains);
        preferenceManager.setStringValue(KEY_CSDS_DOMAINS, brandId, new JSONObject(csdsDomains).toString());
        return true;
    }

    @Override
    public boolean isAutoMessagesFeatureEnabled() {
        return preferenceManager.getBooleanValue(KEY_AUTO_MESSAGES_ENABLED, brandId, false);
    }

    @Override
    public void updateLeCdnVersion(String minSdkVersion) {
        preferenceManager.setStringValue(KEY_LE_CDN_VERSION, brandId, minSdkVersion);
    }

    @Override
    public void updateAcCdnVersion(String minSdkVersion) {
        preferenceManager.setStringValue(KEY_AC_CDN_VERSION, brandId, minSdkVersion);
    }
}
