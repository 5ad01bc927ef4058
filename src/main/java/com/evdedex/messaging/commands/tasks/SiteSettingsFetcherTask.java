/*
 * Fetches the brand's site settings over HTTP, turns a JSON array of id/propertyValue entries into
 * feature flags, stores them in app-level preferences and reports the outcome to the task
 * callback. execute builds a SiteSettingsRequest against the acCdnDomain service URL, using the
 * brand's certificate pinning keys. A received body goes to handleSettingsResponse, which calls
 * parseSiteSettings and then enforces the server's minimum SDK version. The public flag fields are
 * state shared between these steps and stay on the instance across runs. mBrandId must be set
 * before execute, and mCallback receives the result.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.SiteSettingsRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteSettingsFetcherTask extends BaseAmsAccountConnectionTask {
    /**
     * The setting ids below are matched case-insensitively against each entry's id in
     * parseSiteSettings; entries with any other id are ignored.
     */
    public static final String SITE_SETTINGS_MIN_VERSION_ID_VALUE = "messaging.android.sdk.min.version";
    public final static String SITE_SETTINGS_PHOTO_SHARING_ID_VALUE = "messaging.file.sharing.enabled";
    public final static String SITE_SETTINGS_AUDIO_SHARING_ID_VALUE = "messaging.audio.sharing.enabled";
    public final static String SITE_SETTINGS_SDK_ANALYTICS_ID_VALUE = "messaging.android.sdk.analytics.enabled";
    public final static String SITE_SETTINGS_EVENT_MANAGER_DOMAIN_ID_VALUE = "messaging.sdk.event.manager.domain";
    public final static String SITE_SETTINGS_CONTROLLER_BOT_ID_VALUE = "le.site.quarara.controllerBotPreferredForSystemMessages";
    public final static String SITE_SETTINGS_FILE_SHARING_BLUR_THUMBNAILS_ID_VALUE = "messaging.file.sharing.blurThumbnails";
    public final static String SITE_SETTINGS_PROPERTY_NAME_ID = "id";
    public final static String SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE = "propertyValue";
    public final static String SITE_SETTINGS_PROPERTY_NAME_VALUE = "value";
    public final static String FALSE_STRING = "false";
    public final String SITE_SETTINGS_DATA_MASKING_WINDOW_TIME = "messaging.consumer.unmasked.conversation.after.closed.minutes";
    public final static String TRUE_STRING = "true";

    public final AccountsController accountsController;
    /**
     * Set from the min-version entry; null means the server sent none, and then no version check
     * is done.
     */
    public String minSdkVersion;
    /**
     * These defaults apply when an entry is absent, but only photoSharingEnabled is reset on every
     * parse; the other flags keep whatever an earlier parse on this instance set.
     */
    public boolean photoSharingEnabled = true;
    public boolean audioSharingEnabled = true;
    public boolean analyticsEnabled = true;
    public boolean transcendentMessagesEnabled = true;
    public boolean thumbnailBlurEnabled = false;

    /**
     * Null until an event manager domain entry is seen; it is passed to preferences even when
     * null.
     */
    public String eventManagerDomain;

    public SiteSettingsFetcherTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(getName(), "Running site settings check task...");
        AmsConnectionAnalytics.siteSettingsFetcherTaskStart();
        // Requests go to the service URL registered for this brand under the acCdnDomain key.
        String baseUrl = accountsController.getServiceUrl(mBrandId, "acCdnDomain");
        List<String> certificatePinningKeys = accountsController.getCertificatePinningKeys(mBrandId);

        SiteSettingsRequest siteSettingsRequest = new SiteSettingsRequest(baseUrl, mBrandId,
                certificatePinningKeys, new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String responseBody) {
                handleSettingsResponse(responseBody);
            }

            @Override
            public void onError(Exception exception) {
                // A failed certificate pin check fails the task with INVALID_CERTIFICATE. Any
                // other error completes the task successfully, so the connection continues with
                // the flags and preferences already in place.
                if (exception instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, exception);
                } else {
                    mCallback.onTaskSuccess();
                }
            }
        });

        siteSettingsRequest.execute();
    }

    @Override
    public String getName() {
        return "SiteSettingsFetcherTask";
    }

    /**
     * An empty or null body completes the task successfully without parsing.
     */
    private void handleSettingsResponse(String responseBody) {
        if (!TextUtils.isEmpty(responseBody)) {
            // Cleared first so that a minimum version from an earlier response on this instance
            // cannot trigger a check when this response omits it.
            minSdkVersion = null;
            // A parse failure is only logged; the version check and success callback still run on
            // whatever fields were set before the failure.
            if (parseSiteSettings(responseBody)) {
                LPLog.INSTANCE.d(getName(), "onSuccess: Got photo sharing enable value from site settings: " + photoSharingEnabled);
            } else {
                LPLog.INSTANCE.w(getName(), "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
            }

            // If server provided min's sdk version, save it and check against current sdk version
            // If not, leave it as null, and don't check against anything.
            if (minSdkVersion != null) {
                LPLog.INSTANCE.d(getName(), "onSuccess: Checking SDK version against version from site-settings");
                // Save minSdkVersion in connection cache
                IConnectionParamsCache connectionParamsCache = accountsController.getConnectionParamsCache(mBrandId);
                if (connectionParamsCache != null) {
                    // The value is cached before validation, so it is stored even when the check
                    // below fails.
                    connectionParamsCache.updateAcCdnVersion(minSdkVersion);
                } else {
                    LPLog.INSTANCE.d(getName(), "onSuccess: did not get connection cache params for brand with id: " + mBrandId);
                }
                // Perform check on version
                boolean isVersionValid = VersionUtils.isValidSdkVersion(minSdkVersion);
                // When VersionUtils rejects the current SDK against minSdkVersion, the task fails
                // with VERSION and returns, skipping the end-analytics event and the success
                // callback.
                if (!isVersionValid) {
                    String message = "Current SDK version is smaller than the one from the server (" + this.minSdkVersion + "). SDK will not connect. Please upgrade SDK. ";
                    mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(message));
                    return;
                }
            } else {
                LPLog.INSTANCE.w(getName(), "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
            }

            // The end event is recorded only on this path; an empty body and a failed version
            // check both skip it.
            AmsConnectionAnalytics.siteSettingsFetcherTaskEnd();
            // If minSdkVersion check has succeeded or not performed, task should be successful
            mCallback.onTaskSuccess();
        } else {
            mCallback.onTaskSuccess();
        }
    }

    /**
     * Walks each array entry, matching ids case-insensitively and reading propertyValue.value,
     * then writes every flag to app-level preferences and updates the analytics service. Returns
     * false on any JSONException, such as a body that is not an array, an entry without an id, or
     * a matched entry without propertyValue or value. In that case nothing is persisted, but
     * fields assigned before the failure keep their new values.
     */
    public final boolean parseSiteSettings(String responseBody) {
        // -1 is stored when no data-masking entry appears in the response.
        int dataMaskingTime = -1;
        try {
            // By default enablePhotoSharing value is true and if comes false in response body then value will be set to false.
            photoSharingEnabled = true;
            JSONArray siteSettingsChunks = new JSONArray(responseBody);
            for (int i = 0; i < siteSettingsChunks.length(); i++) {
                JSONObject currentChunk = siteSettingsChunks.getJSONObject(i);
                String currentID = currentChunk.getString(SITE_SETTINGS_PROPERTY_NAME_ID);
                if (currentID.equalsIgnoreCase(SITE_SETTINGS_PHOTO_SHARING_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    String photoSharingValue = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    // Only the string false, in any letter case, disables photo sharing; any other
                    // value leaves it enabled.
                    if (photoSharingValue.equalsIgnoreCase(FALSE_STRING)) {
                        photoSharingEnabled = false;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: photo sharing is disabled in SiteSettings");
                    }
                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_AUDIO_SHARING_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    String audioSharingValue = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    // Audio sharing follows an explicit true or false; any other value keeps its
                    // previous state.
                    if (audioSharingValue.equalsIgnoreCase(FALSE_STRING)) {
                        audioSharingEnabled = false;
                    } else if (audioSharingValue.equalsIgnoreCase(TRUE_STRING)) {
                        audioSharingEnabled = true;
                    }
                    LPLog.INSTANCE.d(getName(), "parseConfigurationData: audio sharing is enabled in SiteSettings = " + audioSharingEnabled);
                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_MIN_VERSION_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    minSdkVersion = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    LPLog.INSTANCE.d(getName(), "onSuccess: minSdkVersion from site-settings: " + minSdkVersion);
                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_SDK_ANALYTICS_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    String analyticsValue = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    // Analytics can only be switched off here. A true value leaves the flag as it
                    // was, so once false it stays false for this instance.
                    if (analyticsValue.equalsIgnoreCase(FALSE_STRING)) {
                        analyticsEnabled = false;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: sdk analytics is disabled in SiteSettings");
                    }
                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_EVENT_MANAGER_DOMAIN_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    // The domain is taken verbatim, with no trimming or validation.
                    eventManagerDomain = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);

                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_CONTROLLER_BOT_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    String transcendentMessagesValue = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    this.transcendentMessagesEnabled = transcendentMessagesValue.equalsIgnoreCase(FALSE_STRING);
                    LPLog.INSTANCE.d(getName(), "enableTranscendentMessages: " + transcendentMessagesEnabled);

                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_FILE_SHARING_BLUR_THUMBNAILS_ID_VALUE)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    String thumbnailBlur = propertyValue.getString(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    // Blur can only be switched on here; any other value leaves the current state.
                    if (thumbnailBlur.equalsIgnoreCase(TRUE_STRING)) {
                        this.thumbnailBlurEnabled = true;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: File sharing thumbnail blur is enabled in SiteSettings");
                    }
                } else if (currentID.equalsIgnoreCase(SITE_SETTINGS_DATA_MASKING_WINDOW_TIME)) {
                    JSONObject propertyValue = currentChunk.getJSONObject(SITE_SETTINGS_PROPERTY_NAME_PROPERTY_VALUE);
                    // A non-numeric value throws JSONException, which aborts the whole parse with
                    // nothing persisted.
                    int value = propertyValue.getInt(SITE_SETTINGS_PROPERTY_NAME_VALUE);
                    dataMaskingTime = value;
                }
            }
            LPLog.INSTANCE.d(getName(), "onSuccess: site settings enablePhotoSharing is: " + photoSharingEnabled);

        } catch (JSONException e) {
            LPLog.INSTANCE.w(getName(), "parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)", e);
            return false;
        }
        // Preferences are written only after the whole array has parsed, so a failure partway
        // through leaves previously stored values untouched.
        PreferenceManager.getInstance().setBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", photoSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_voice_sharing_enabled_preference_key", "appLevelPreferences", audioSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_sdk_analytics_enabled_preference_key", "appLevelPreferences", analyticsEnabled);
        PreferenceManager.getInstance().setBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", transcendentMessagesEnabled);
        PreferenceManager.getInstance().setStringValue("site_settings_event_manager_domain_preference_key", "appLevelPreferences", eventManagerDomain);
        PreferenceManager.getInstance().setBooleanValue("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", thumbnailBlurEnabled);
        PreferenceManager.getInstance().setIntValue("SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences", dataMaskingTime);
        // The analytics service gets the same flag that was just persisted.
        Infra.instance.getAnalyticsService().setIsAnalyticsEnabled(analyticsEnabled);
        return true;
    }

}
