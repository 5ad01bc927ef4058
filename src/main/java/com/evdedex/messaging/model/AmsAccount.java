/*
 * Holds the per-brand connection account: brand, connector and app ids, authentication parameters,
 * a cache of service domains and the step-up flag. Token and authentication state are read from
 * the shared ConsumerManager. The connector id is stored encrypted in preferences under the brand,
 * so a new instance for the same brand restores it. Service URLs are answered from the
 * ConnectionParamsCache only once it reports its CSDS data filled. Auth params must be set before
 * calling methods that dereference them, such as isHostAppJWTExpired and isInUnAuthMode.
 */
package com.evdedex.messaging.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.controller.connection.ConnectionParamsCache;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.utils.TokenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Model representing AMS server key parameters
 */
public class AmsAccount {

    /**
     * Action name of the local broadcast sent by sendAuthenticationCompletedStatus, which puts the
     * brand id in the bundle.
     */
    public static final String BROADCAST_KEY_AUTH_COMPLETED_ACTION = "BROADCAST_KEY_AUTH_COMPLETED_ACTION";

    public LPAuthenticationParams authParams;
    public String brandId;
    public String connectorId;
    public String appId;

    public IConnectionParamsCache connectionParamsCache;

    public boolean performStepUp;

    public ConsumerManager consumerManager;
    public PreferenceManager preferenceManager = PreferenceManager.getInstance();

    public AmsAccount(String brandId) {
        this.brandId = brandId;
        consumerManager = Infra.instance.getConsumerManager();

        // init connectorId
        String encryptedConnectorId = preferenceManager.getStringValue("account_connector_id_enc", brandId, null);
        // With no stored value, null or empty, connectorId stays null until setConnectorId is
        // called.
        if (!TextUtils.isEmpty(encryptedConnectorId)) {
            // Using fixed version to decrypt the saved connectorId.
            connectorId = DBEncryptionHelper.decrypt(EncryptionVersion.VERSION_1, encryptedConnectorId);
        }
        connectionParamsCache = new ConnectionParamsCache(brandId);

        // Only logs the restored consumer id and token, both masked; no state changes here.
        if (consumerManager.getActiveConsumer() != null) {
            LPLog.INSTANCE.d("AmsAccount", "restoring mOriginalConsumerId = " + LPLog.INSTANCE.mask(consumerManager.getActiveConsumer().getOriginalConsumerId()) + ", mConnectorId = " + LPLog.INSTANCE.mask(connectorId));
            LPLog.INSTANCE.d("AmsAccount", "restoring data: mToken = " + LPLog.INSTANCE.mask(consumerManager.getActiveConsumer().getLpToken()));
        }

    }

    public String getAppId() {
        return appId;
    }

    public String getAuthConnectorId() {
        return preferenceManager.getStringValue("KEY_AUTH_CONNECTOR_ID", brandId, null);
    }

    /**
     * Prefers this account's own auth params, then those of the active consumer, and otherwise
     * returns a new empty list.
     */
    public List<String> getCertificatePinningKeys() {
        if (authParams != null) {
            return authParams.getCertificatePinningKeys();
        } else {
            // getting params from the consumer auth params
            if (consumerManager.getActiveConsumer() != null) {
                LPAuthenticationParams consumerParams = consumerManager.getActiveConsumer().getLpAuthenticationParams();
                if (consumerParams != null) {
                    return consumerParams.getCertificatePinningKeys();
                }
            }
        }

        return new ArrayList<>();
    }

    public IConnectionParamsCache getConnectionParamsCache() {
        return connectionParamsCache;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public LPAuthenticationParams getLPAuthenticationParams() {
        return authParams;
    }

    /**
     * Returns null while the cache lacks CSDS data, so callers must handle a missing URL.
     */
    public String getServiceUrl(String serviceName) {
        if (!connectionParamsCache.isCsdsFilled()) {
            return null;
        }

        return connectionParamsCache.getServiceDomain(serviceName);
    }

    /**
     * With no active consumer this returns an empty string instead of null, and isTokenExpired
     * then checks that empty string.
     */
    public String getToken() {
        if (consumerManager.getActiveConsumer() != null) {
            return consumerManager.getActiveConsumer().getLpToken();
        }
        return "";
    }

    /**
     * Reflects the consumer manager's authentication state, unlike isAuthenticated, which checks
     * only this account's auth params.
     */
    public boolean hasFinishedAuthenticating() {
        return consumerManager.isAuthenticated();
    }

    public boolean isAuthenticated() {
        return authParams != null && authParams.isAuthenticated();
    }

    public boolean isAutoMessagesEnabled() {
        return connectionParamsCache.isAutoMessagesFeatureEnabled();
    }

    public boolean isCsdsDataMissing() {
        return !connectionParamsCache.isCsdsFilled();
    }

    /**
     * Throws NullPointerException if auth params were never set.
     */
    public boolean isHostAppJWTExpired() {
        return TokenUtils.isJwtExpired(authParams.getHostAppJWT());
    }

    /**
     * Throws NullPointerException if auth params were never set.
     */
    public boolean isInUnAuthMode() {
        return getLPAuthenticationParams().getAuthType() == LPAuthenticationType.UN_AUTH;
    }

    public boolean isPerformStepUp() {
        return performStepUp;
    }

    /**
     * @return true if the consumer token has expired. False otherwise.
     */
    public boolean isTokenExpired() {
        return TokenUtils.isJwtExpired(getToken());
    }

    /**
     * When consumerManager is null, this only logs a warning and resets nothing.
     */
    public void resetConsumerAuthState() {
        if (consumerManager != null) {
            consumerManager.resetAuthState();
        } else {
            LPLog.INSTANCE.w("AmsAccount", "resetConsumerAuthState: Consumer manager is not initialized");
        }
    }

    public void sendAuthenticationCompletedStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("BROADCAST_KEY_BRAND_ID", brandId);
        LocalBroadcast.sendBroadcast(BROADCAST_KEY_AUTH_COMPLETED_ACTION, bundle);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean setCSDSMap(HashMap<String, String> csdsMap) {
        return connectionParamsCache.updateCsdsDomains(csdsMap);
    }

    /**
     * Updates the field and the encrypted preference entry for this brand together. The fixed
     * encryption version must match the one the constructor uses to decrypt.
     */
    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
        // Storing the connectorId using fixed version for encryption.
        String encryptedConnectorId = DBEncryptionHelper.encrypt(EncryptionVersion.VERSION_1, connectorId);
        preferenceManager.setStringValue("account_connector_id_enc", brandId, encryptedConnectorId);
    }

    /**
     * Expects non-null params; their step-up request is kept only when the brand's current
     * consumer is unauthenticated.
     */
    public void setLPAuthenticationParams(LPAuthenticationParams authParams) {
        this.authParams = authParams;
        setPerformStepUp(authParams.getPerformStepUp());
    }

    /**
     * performStepUp ends true only when step-up is requested and the brand's current consumer auth
     * type is UN_AUTH. Requesting it while already authenticated stores false, and the consumer
     * manager is not queried when step-up is not requested.
     */
    public void setPerformStepUp(boolean performStepUp) {
        //Making sure the current consumer auth type is UnAuth
        LPAuthenticationType currentAuthType = performStepUp ? consumerManager.getCurrentConsumerAuthType(brandId) : null;
        this.performStepUp = currentAuthType != null && currentAuthType.equals(LPAuthenticationType.UN_AUTH);
    }

}
