/*
 * Detects Wi-Fi Calling state on devices with the Movial IMS stack. It loads the IPPhoneSettings
 * class by reflection, reads the on/off state and network preference through it, and toggles the
 * state when asked for ON or OFF. handleData sends ON and OFF to changeWiFiCallingState, which
 * toggles, re-runs runDiagnostics and may attach the PrefSettings activity as a fallback; every
 * other request goes straight to runDiagnostics. runDiagnostics stores state and networkPreference
 * in fields that hasBackupPlan reads afterwards. The reflected class is cached in settingsClazz by
 * loadSettingzClazz, which both canHandle and runDiagnostics call.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.reflection.ReflectionUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WfcCheckStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;
import com.valsaro.diagnosticsdk.R;
import com.valsaro.pr.androidcommon.system.reflection.TmoNetworkPreferenceReflection;
import com.valsaro.pr.androidcommon.system.reflection.TmoWiFiCallingReflection;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Recognize and handle Wi-Fi Calling capabilities for Movial.
 */
public class MovialImsStack extends AbstractBaseStack {
    /**
     * Checked only on devices whose manufacturer string contains "htc"; see
     * hasProperSystemPermission.
     */
    private static final String HTC_PROVIDER_PERMISSION = "com.htc.permission.APP_DEFAULT";

    public static final String MOVIAL_WIFI_CALL_PACKAGE_NAME = "com.movial.wificall";
    private static final String WIFI_CALL_PACKAGE_CLS = MOVIAL_WIFI_CALL_PACKAGE_NAME + ".PrefSettings";

    private static final String IPPHONESETTINGS_CLASS = "com.movial.ipphone.IPPhoneSettings";
    private static final long serialVersionUID = -8311520369861502250L;
    private static final CharSequence HTC_BRAND = "htc";

    /**
     * Reflected IPPhoneSettings class, null until loadSettingzClazz succeeds, then passed to the
     * reflection helpers for both reading and toggling.
     */
    private Class<?> settingsClazz = null;
    /**
     * Last state found by runDiagnostics; it starts as NULL, which hasBackupPlan treats the same
     * as UNKNOWN.
     */
    private WifiCallingResult.WifiCallingState state = WifiCallingResult.WifiCallingState.NULL;
    /**
     * Overwritten only when the class lookup and permission check both pass, so a failed run keeps
     * the previous value.
     */
    private String networkPreference = "UNKNOWN";

    @Inject
    public MovialImsStack() {

    }

    /**
     * Toggles only when getNewState yields a non-null value, then re-reads through runDiagnostics
     * so the result shows the real state rather than the request. If that read leaves state
     * UNKNOWN or NULL and the Movial Wi-Fi call app is installed, the result carries its
     * PrefSettings component so a caller can open it for the user; otherwise only a warning is
     * logged.
     */
    private WifiCallingResult changeWiFiCallingState(WiFiCallingData data) {
        Boolean newState = getNewState(data);
        if (newState != null)
            TmoWiFiCallingReflection.toggleWiFiCalling(settingsClazz, getContext(), newState);

        WifiCallingResult result = runDiagnostics();
        if (data != WiFiCallingData.TEST) {
            if (hasBackupPlan()) {
                Timber.i("Could not change Wi-Fi Calling state programmatically. Activity to be started: %s", WIFI_CALL_PACKAGE_CLS);
                result.setComponent(new ComponentName(MOVIAL_WIFI_CALL_PACKAGE_NAME, WIFI_CALL_PACKAGE_CLS));
            } else {
                if (state == WifiCallingResult.WifiCallingState.UNKNOWN || state == WifiCallingResult.WifiCallingState.NULL)
                    Timber.w("Could not change Wi-Fi Calling state programmatically. Also Wi-Fi Calling Preference Activity is missing: %s",
                            WIFI_CALL_PACKAGE_CLS);
            }
        }
        return result;
    }

    /**
     * Maps the reflected Boolean to ON or OFF; a null return or any exception from the helper
     * falls through to UNKNOWN.
     */
    private WifiCallingResult.WifiCallingState getWiFiCallState() {
        try {
            Boolean result = TmoWiFiCallingReflection.isWifiCallEnabled(settingsClazz, getContext());
            if (result != null)
                return result ? WifiCallingResult.WifiCallingState.ON : WifiCallingResult.WifiCallingState.OFF;
        } catch (Exception e) {
            Timber.w("Unable to obtain Wi-Fi Calling state due to: %s", e.getMessage());
            Timber.e(e);
        }

        return WifiCallingResult.WifiCallingState.UNKNOWN;
    }

    /**
     * True only when the state could not be read but the settings app is present; for example,
     * state UNKNOWN plus an installed package yields a fallback activity.
     */
    private boolean hasBackupPlan() {
        return (state == WifiCallingResult.WifiCallingState.UNKNOWN || state == WifiCallingResult.WifiCallingState.NULL)
                && (isWifiCallInstalled());
    }

    private boolean hasProperSystemPermission() {
        // Example: MANUFACTURER "HTC" lowercases to "htc", so the HTC provider permission must be
        // granted; on any other brand the check passes without a permission lookup.
        boolean contains = Build.MANUFACTURER.toLowerCase().contains(HTC_BRAND);
        return !contains || (getContext().checkCallingOrSelfPermission(HTC_PROVIDER_PERMISSION) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean isWifiCallInstalled() {
        try {
            // Flags 0 request no extra package details; only whether NameNotFoundException is
            // thrown matters.
            getContext().getPackageManager().getPackageInfo(MOVIAL_WIFI_CALL_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }

    private boolean loadSettingzClazz() {
        boolean result = false;
        try {
            // Runs again on every call, refreshing the field; on failure settingsClazz keeps its
            // earlier value while the method returns false.
            settingsClazz = ReflectionUtils.findClassByName(IPPHONESETTINGS_CLASS);
            result = true;
        } catch (ClassNotFoundException e) {
            Timber.e("Movial stack is not found");
        }
        return result;
    }

    private WifiCallingResult runDiagnostics() {
        Timber.i("Running Wi-Fi Calling diagnostics (Movial)..");
        WfcCheckStatus status;
        String reason;

        // Both the reflected class and, on HTC devices, the provider permission are needed before
        // any reflected read.
        if (loadSettingzClazz() && hasProperSystemPermission()) {
            state = getWiFiCallState();
            networkPreference = TmoNetworkPreferenceReflection.getNetworkPreference(getContext());
            boolean preferenceRetrieved = !TextUtils.isEmpty(networkPreference);

            if (state == WifiCallingResult.WifiCallingState.OFF) {
                status = WfcCheckStatus.SUCCESS;
                reason = getString(R.string.wfc_state_is_turned_on);
            } else if (state == WifiCallingResult.WifiCallingState.ON) {
                status = WfcCheckStatus.WARNING;
                reason = getString(R.string.wfc_state_was_turned_on);
            } else {
                status = WfcCheckStatus.FAILURE;
                reason = getString(R.string.wfc_state_description);
            }

            // Second pass over reason: with a readable state, reason is replaced only when the
            // preference is null or empty; with UNKNOWN or NULL it becomes the state-unretrievable
            // message naming the Movial provider.
            if (state == WifiCallingResult.WifiCallingState.ON || state == WifiCallingResult.WifiCallingState.OFF) {
                if (!preferenceRetrieved)
                    reason = getString(R.string.wfc_preference_unretrievable, R.string.query_ims_provider_movial);
            } else {
                reason = getString(R.string.wfc_state_unretrievable, R.string.query_ims_provider_movial);
            }
        } else {
            state = WifiCallingResult.WifiCallingState.UNKNOWN;
            status = WfcCheckStatus.FAILURE;
            // Permission holds here, so the failure came from the class lookup; otherwise the
            // message names the missing permission.
            if(hasProperSystemPermission())
                reason = getString(R.string.cannot_query_provider, R.string.query_ims_provider_movial);
            else
                reason = getString(R.string.cannot_query_provider_no_permission, R.string.query_ims_provider_movial);
        }

        Timber.i("Wi-Fi Calling State (Movial): " + state.name());
        Timber.i("Wi-Fi Calling Network Preference (Movial): " + networkPreference);
        Timber.i("test status: " + status.toString());
        if (status != WfcCheckStatus.SUCCESS)
            Timber.i("Wi-Fi Calling Reason (Movial): " + reason);

        // For SUCCESS the reason is not logged, but it is still placed in the result.
        return new WifiCallingResult(status, state, networkPreference, reason);
    }

    @Override
    public WifiCallingResult.WifiCallingState isWifiCallingEnabled() {
        // Reads through settingsClazz as last loaded; unlike runDiagnostics, it neither reloads
        // the class nor checks permission.
        return getWiFiCallState();
    }

    @Override
    public boolean canHandle(WiFiCallingData data) {
        // Both lookups always run, so settingsClazz is cached as a side effect; either the class
        // or the installed app is enough, and data is not consulted.
        boolean settingsPresent = loadSettingzClazz();
        boolean wifiCallInstalled = isWifiCallInstalled();
        boolean canHandle = settingsPresent || wifiCallInstalled;
        Timber.i("settingsPresent = " + settingsPresent + ", wifiCallInstalled = " + wifiCallInstalled);
        Timber.i("Movial can " + ((canHandle) ? "" : "NOT ") + "handle Wi-Fi Calling request.");
        return canHandle;
    }

    @Override
    public WifiCallingResult handleData(@NonNull WiFiCallingData data) {
        Timber.i("Handling Wi-Fi Calling by Movial stack with data: " + data);
        // Only ON and OFF change state; TEST and any other value just report diagnostics.
        return (data == WiFiCallingData.ON || data == WiFiCallingData.OFF) ? changeWiFiCallingState(data) : runDiagnostics();
    }


}
