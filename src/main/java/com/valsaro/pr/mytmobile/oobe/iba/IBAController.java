/*
 * Decides whether the network and location consent screens should appear during onboarding, and
 * reports that choice through IBAVerifyResultListener. checkWhatToShow stores the listener and
 * reads the cached-setting flags from OOBEPreferences. If both settings are cached, or the device
 * can't verify (offline, no DAT, or no MSISDN in the DAT), it reports false for both and sends no
 * request. Otherwise it copies dat and msisdn into fields, and requestSettings posts them through
 * IBAGetSettingsCallable. The async callbacks parse the response, and verifySettings stores a
 * disable flag per screen before reporting. Any failure is logged through IBACrashlytics and
 * reported as false, false.
 */
package com.valsaro.pr.mytmobile.oobe.iba;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.common.network.Network;
import com.valsaro.pr.mytmobile.dat.DatManager;
import com.valsaro.pr.mytmobile.login.MSISDN;
import com.valsaro.pr.mytmobile.oobe.OOBEScreen;
import com.valsaro.pr.mytmobile.oobe.iba.settings.IBAGetSettingsCallable;
import com.valsaro.pr.mytmobile.oobe.iba.settings.IBASettingModel;
import com.valsaro.pr.mytmobile.sharedpreferences.OOBEPreferences;
import com.valsaro.pr.mytmobile.utils.GsonHelper;

/**
 * This class will determine whether or not to show IBA screen for a given user.
 * After a successful IBA response. User will not see IBA screen again.
 */
public class IBAController {

    /**
     * This prefix is also used by IBACrashlytics for its log lines.
     */
    public static final String TAG = "<IBA> ";
    @NonNull public OOBEPreferences preferences;
    /**
     * Set by checkWhatToShow just before requestSettings and read by verifySettings when matching
     * setting ids.
     */
    public String dat;
    public String msisdn;
    /**
     * These flags are inverted when passed to the get-settings request, so only uncached programs
     * are asked for.
     */
    public boolean networkCached;
    public boolean locationCached;

    /**
     * Set in checkWhatToShow and called by reportSettingsFailure and verifySettings, so it must be
     * set before requestSettings runs.
     */
    public IBAVerifyResultListener resultListener;

    public IBAController(@NonNull OOBEPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Checks run in order: network, then a non-empty current DAT, then a non-empty MSISDN read
     * from that DAT. The first one that fails logs a warning and returns false.
     */
    public static boolean isCapableToVerifyIBA() {
        if (!Network.isOnline(TMobileApplication.tmoapp)) {
            TmoLog.w(TAG + "isCapableToVerifyIBA - No network");
            return false;
        }

        String dat = DatManager.getCurrentDat();
        if (Verify.isEmpty(dat)) {
            TmoLog.w(TAG + "isCapableToVerifyIBA - No DAT");
            return false;
        }

        String msisdn = MSISDN.getFromDat(dat);
        if (Verify.isEmpty(msisdn)) {
            TmoLog.w(TAG + "isCapableToVerifyIBA - No MSISDN (from DAT Token)");
            return false;
        }

        return true;
    }

    /**
     * Requests the IBA settings status from the backend.
     */
    public final void requestSettings() {
        TmoLog.d(TAG + "obtainIBASettings Calling API...");
        // Example: if networkCached is true and locationCached is false, networkConsent is false
        // and locationConsent is true.
        new IBAGetSettingsCallable(dat, msisdn, !networkCached, !locationCached)
                .buildAndRequest(this::onSettingsResponse, this::reportSettingsFailure);
    }

    public final void reportSettingsFailure(Object obj) {
        // true marks this as the GET call in the crash report. The listener gets false, false, so
        // neither screen is shown after a failure.
        IBACrashlytics.reportSettingsAPIFailure(true, obj);
        resultListener.onVaspResult(false, false);
    }

    public void onSettingsResponse(Object obj) {
        TmoLog.d(TAG + "obtainIBASettings Verifying success...");
        // The cast assumes the success consumer receives a NetworkResponse carrying a JSON result.
        NetworkResponse<JsonElement> response = (NetworkResponse<JsonElement>) obj;
        JsonElement settings = response.getResult();
        if (null != settings) {
            TmoLog.d(TAG + "obtainIBASettings response:\n %s", GsonHelper.getPrettyString(settings));
            // A null result or a null parsed array falls through to reportSettingsFailure with the
            // whole response, so its HTTP code can be logged.
            IBASettingModel[] settingsArr = new Gson().fromJson(settings, IBASettingModel[].class);
            if (null != settingsArr) {
                TmoLog.d(TAG + "obtainIBASettings Valid response");
                verifySettings(settingsArr);
                return;
            }
        }

        reportSettingsFailure(obj);
    }

    public final void verifySettings(@NonNull IBASettingModel[] settingsArr) {
        // An empty array counts as a failure. Passing the array rather than a NetworkResponse
        // means nothing reaches Crashlytics, but the listener still gets false, false.
        if (settingsArr.length == 0) {
            TmoLog.d(TAG + "verifySettings Invalid response - lack of settings array.");
            reportSettingsFailure(settingsArr);
            return;
        }
        boolean showNetworkScreen = false;
        boolean showLocationScreen = false;

        // Each entry is matched by program name and by an id that contains msisdn; entries
        // matching neither are skipped. If several entries match one program, the last one decides
        // both the flag and the stored preference. isDefault true keeps the screen enabled and
        // shown, while false disables it.
        for (IBASettingModel setting : settingsArr) {
            if (setting.isValidUserNetworkPreference(msisdn)) {
                TmoLog.d(TAG + "verifySettings valid response - NetworkDataConsent is default: %b", setting.isDefault);
                showNetworkScreen = setting.isDefault;
                preferences.disableIBAScreen(OOBEScreen.PERSONALIZATION_NETWORK, !showNetworkScreen);
            }
            else if (setting.isValidUserLocationPreference(msisdn)) {
                TmoLog.d(TAG + "verifySettings valid response - LocationDataConsent is default: %b", setting.isDefault);
                showLocationScreen = setting.isDefault;
                preferences.disableIBAScreen(OOBEScreen.PERSONALIZATION_LOCATION, !showLocationScreen);
            }
        }

        // A program missing from the response stays false, so its screen is not shown.
        resultListener.onVaspResult(showNetworkScreen, showLocationScreen);
    }

    /**
     * Verify if IBA screen should be shown. The results will be in IBAVerifyResultListener.
     *
     * @param resultListener Result listener.
     */
    public void checkWhatToShow(@NonNull IBAVerifyResultListener resultListener) {
        // Stored first so that every later path, including the async callbacks, reports to this
        // listener.
        this.resultListener = resultListener;

        networkCached = preferences.hasCachedIBASetting(OOBEScreen.PERSONALIZATION_NETWORK);
        locationCached = preferences.hasCachedIBASetting(OOBEScreen.PERSONALIZATION_LOCATION);

        TmoLog.d(TAG + "Network flag cached: %b. Location flag cached: %b", networkCached, locationCached);
        // The request is skipped only when both settings are cached. With one cached, the request
        // still goes out, leaving out the cached program.
        if (networkCached && locationCached) {
            resultListener.onVaspResult(false, false);
        } else if (isCapableToVerifyIBA()) {
            dat = DatManager.getCurrentDat();
            msisdn = MSISDN.getFromDat(dat);
            requestSettings();
        } else
            resultListener.onVaspResult(false, false);
    }

    public interface IBAVerifyResultListener {
        /**
         * On completion state result callback.
         *
         * @param networkScreen true: will show network screen, false: won't show network screen.
         * @param locationScreen true: will show location screen, false: won't show location screen.
         */
        void onVaspResult(boolean networkScreen, boolean locationScreen);
    }
}
