/*
 * Fetches the configuration JSON from the brand's CDN domain, using its certificate pinning keys.
 * It stores the photo-sharing flag, records the server's minimum SDK version in the connection
 * params cache and checks this SDK against it. Only an SSLPeerUnverifiedException or a rejected
 * SDK version fails the task. An empty response, missing fields, parse errors and other request
 * errors all report success, so connecting carries on.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.ConfigurationRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFetcherTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "ConfigurationFetcherTask";

    public final AccountsController accountsController;

    public ConfigurationFetcherTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }


    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running configuration check task...");
        AmsConnectionAnalytics.configurationFetcherTaskStart();

        List<String> keys = accountsController.getCertificatePinningKeys(mBrandId);
        final String cdnDomain = accountsController.getServiceUrl(mBrandId, "leCdnDomain");
        new ConfigurationRequest(cdnDomain, keys, new ICallback<String, Exception>() {

            @Override
            public void onSuccess(String response) {
                try {
                    // An empty response counts as success, like other non-fatal errors.
                    if (TextUtils.isEmpty(response)) {
                        mCallback.onTaskSuccess();
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    // Runs before the version is read, so the photo-sharing flag is stored even
                    // when the version field is missing and the task ends in the catch.
                    savePhotoSharingConfiguration(jsonObject);

                    // getString throws JSONException when the key is absent. The catch treats that
                    // as success.
                    String androidSdkMinVersion = jsonObject.getString("android_SDK_min_version");

                    LPLog.INSTANCE.d(ConfigurationFetcherTask.TAG, "onSuccess: Checking SDK version against version from lp-cdn");

                    IConnectionParamsCache connectionParamsCache =
                            accountsController.getConnectionParamsCache(mBrandId);
                    // The cache gets the server version before the check, so it is recorded
                    // whether or not this SDK passes.
                    if (connectionParamsCache != null) {
                        connectionParamsCache.updateLeCdnVersion(androidSdkMinVersion);
                    }

                    if (!VersionUtils.isValidSdkVersion(androidSdkMinVersion)) {
                        String errorMessage = "Current SDK version is smaller than the one from the server (" + androidSdkMinVersion + "). " +
                                "SDK will not connect. Please upgrade SDK. ";
                        mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(errorMessage));
                    } else {
                        LPLog.INSTANCE.d(TAG, "Build version is OK");
                        AmsConnectionAnalytics.configurationFetcherTaskEnd();
                        mCallback.onTaskSuccess();
                    }
                } catch (NullPointerException | JSONException e) {
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception exception) {

                if (exception instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, exception);
                } else {
                    mCallback.onTaskSuccess();
                }
            }
        }).execute();
    }


    public final void savePhotoSharingConfiguration(JSONObject jsonObject) {
        // Defaults to enabled. When the key is missing or not a boolean, getBoolean throws and the
        // preference is written as true, so a configuration without the key turns photo sharing
        // back on.
        boolean isEnablePhotoSharing = true;
        try {
            isEnablePhotoSharing = jsonObject.getBoolean("enablePhotoSharing");
            LPLog.INSTANCE.d(ConfigurationFetcherTask.TAG, "onSuccess: configuration enablePhotoSharing is: " + isEnablePhotoSharing);
        } catch (JSONException e) {
            LPLog.INSTANCE.w(TAG, "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json", e);
        }

        PreferenceManager.getInstance().setBooleanValue("kill_switch_photo_sharing_enabled_preference_key",
                "appLevelPreferences", isEnablePhotoSharing);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
