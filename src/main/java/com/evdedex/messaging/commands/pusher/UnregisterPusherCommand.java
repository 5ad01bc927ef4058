/*
 * Removes this device's push registration for one brand from the pusher service. execute checks
 * the stored registration flag, the push platform and the auth type, then resolves the pusher
 * domain, app id and consumer id and builds the unregister URL before calling unregister.
 * unregister sends an UnregisterPushRequest either at once or through a
 * SynchronizedInternetConnectionCallback. Both paths share unregisterCallback, which clears the
 * stored registration state on success and retries failed immediate requests. execute sets
 * pusherHelper, unregisterUrl, consumerId and appId, and unregister and the callback read them
 * later, so execute must run first.
 */
package com.evdedex.messaging.commands.pusher;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evdedex.infra.Command;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.PushUnregisterType;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.UnregisterPushRequest;
import com.evdedex.infra.preferences.PushMessagePreferences;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback;

import java.util.List;
import java.util.Objects;

public class UnregisterPusherCommand implements Command {

    private static final String TAG = "UnregisterPusherCommand";

    public final Messaging messaging;
    public PushUnregisterType unregisterType;
    public ICallback callback;
    public String brandId;
    public String appId;
    public String consumerId;
    public String unregisterUrl;
    public boolean immediate;
    public PusherHelper pusherHelper;
    /**
     * Counts retries of failed immediate requests and is compared against 3 in unregisterCallback.
     */
    public int retryCount;

    /**
     * Used when only the consumer id is known. appId is empty, unregisterType and callback are
     * null and immediate is false, so execute takes the stored app id and the request goes through
     * the non-immediate path.
     */
    public UnregisterPusherCommand(Messaging messaging, String brandId, String consumerId) {
        this(messaging, brandId, "", null, null, false);
        this.consumerId = consumerId;
    }

    public UnregisterPusherCommand(Messaging messaging,
                                   String brandId,
                                   String appId,
                                   PushUnregisterType unregisterType,
                                   @Nullable ICallback<Void, Exception> callback,
                                   boolean immediate) {
        this.messaging = messaging;
        this.brandId = brandId;
        this.appId = appId;
        this.callback = callback;
        this.immediate = immediate;
        this.unregisterType = unregisterType;

        retryCount = 0;
    }

    @Override
    public void execute() {
        pusherHelper = new PusherHelper(brandId, messaging);
        // Having nothing to do counts as success, and the callback's onSuccess runs without any
        // request in three cases: no registration flag for this brand, no push platform, or a NONE
        // unregister type under AUTH authentication. A null unregisterType never matches NONE.
        final boolean isPusherRegistered = PreferenceManager.getInstance().getBooleanValue("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, false);
        final String pushPlatform = PushMessagePreferences.INSTANCE.getPushPlatform();

        if (!isPusherRegistered ||
                (TextUtils.isEmpty(pushPlatform)) ||
                (unregisterType == PushUnregisterType.NONE && Objects.equals(pusherHelper.getAuthType(), LPAuthenticationType.AUTH.name()))) {
            notifySuccess();
            return;
        }

        LPLog.INSTANCE.i(TAG, "execute unregister for brandId " + brandId);

        // Check if pusherDomain exists
        final String pusherDomain = pusherHelper.getPusherDomain();

        if (TextUtils.isEmpty(pusherDomain)) {
            LPLog.INSTANCE.w(TAG, "pusherDomain does not exists. Quit unregister push");
            notifySuccess();
            return;
        }

        // With an empty appId and a known consumerId, the stored app id for the brand is used and
        // the consumer id is saved under the brand. Otherwise the given appId, even an empty one,
        // overwrites the stored app id.
        if (TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.consumerId)) {
            // appId is empty, take the stored one
            this.appId = PreferenceManager.getInstance().getStringValue("APP_ID_PREFERENCE_KEY", brandId, "");
            // Save the consumerId of this brand
            PreferenceManager.getInstance().setStringValue("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", brandId, this.consumerId);
        } else {
            PreferenceManager.getInstance().setStringValue("APP_ID_PREFERENCE_KEY", brandId, this.appId);
        }

        AmsAccount account = messaging.mAccountsController.getAccount(brandId);
        // The URL drops the v=2.0 query only for an immediate request on an account that exists
        // and is not authenticated. A missing account gets the v=2.0 form.
        boolean isUnauthenticated = immediate && account != null && !account.isAuthenticated();

        unregisterUrl = isUnauthenticated ? String.format("https://%s/api/account/%s/device/unregister", pusherDomain, this.brandId) :
                String.format("https://%s/api/account/%s/device/unregister?v=2.0", pusherDomain, this.brandId);

        if (TextUtils.isEmpty(consumerId)) {
            // Get consumerId from pusherHelper
            consumerId = pusherHelper.getConsumerId();
        }

        if (TextUtils.isEmpty(consumerId)) {
            LPLog.INSTANCE.w(TAG, "onResult: Cannot get consumerId. Quit unregister push");
            if (callback != null && immediate) {
                callback.onSuccess(null);
            }
            return;
        }

        unregister();
    }

    public final void notifySuccess() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * Called from execute and again on each retry, so the pinning keys and push platform are read
     * anew for every attempt.
     */
    public final void unregister() {
        // Prepare pinning certificate keys
        List<String> keys = pusherHelper.getCertificatePinningKeys();
        final String pushPlatform = PushMessagePreferences.INSTANCE.getPushPlatform();


        if (immediate) { // Unregister push immediately
            LPLog.INSTANCE.d(TAG, "run: Unregister push immediately");
            // With no network an immediate request is not sent and the error goes straight to the
            // callback, without using up a retry.
            if (InternetConnectionService.isNetworkAvailable()) {
                new UnregisterPushRequest(unregisterUrl, consumerId, appId, pushPlatform,
                        pusherHelper.getAuthType(), keys)
                        .setUnregisterType(unregisterType)
                        .setCallback(unregisterCallback)
                        .execute();
            } else if (callback != null) {
                callback.onError(new Exception("No network available"));
            }
        } else {
            // Otherwise unregister through a synchronized internet connection callback
            new SynchronizedInternetConnectionCallback(() -> sendUnregisterRequest(pushPlatform, keys)).execute();
        }
    }

    /**
     * Created with the instance and shared by both send paths. Clearing the registration flag on
     * success means a later execute for this brand stops at the first check.
     */
    public ICallback unregisterCallback = new ICallback<Void, Exception>() {
        @Override
        public void onSuccess(Void data) {
            /* Delete local persistent mark of isPusherRegisteredPreference */
            PreferenceManager.getInstance().setBooleanValue("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, false);

            PreferenceManager.getInstance().remove("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", brandId);

            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onError(Exception exception) {
            // Only immediate requests are retried, three times at most. retryCount goes 0→1→2→3
            // over the first three failures, so the first request plus three retries are sent, and
            // the fourth failure is logged and passed to the callback.
            if (immediate && UnregisterPusherCommand.this.retryCount < 3) {
                retryCount++;
                LPLog.INSTANCE.w(TAG, "Unregister pusher retry #: " + retryCount, exception);
                unregister();
            } else {
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_00000148, "Failed to unregister pusher", exception);
                if (callback != null) {
                    callback.onError(exception);
                }
            }
        }
    };

    private void sendUnregisterRequest(String pushPlatform, List<String> keys) {
        LPLog.INSTANCE.d(TAG, "run: Unregister push for consumerId: " + LPLog.INSTANCE.mask(consumerId));
        new UnregisterPushRequest(unregisterUrl, consumerId, appId, pushPlatform,
                pusherHelper.getAuthType(), keys)
                .setUnregisterType(unregisterType)
                .setCallback(unregisterCallback)
                .execute();
    }
}
