/*
 * Turns Wi-Fi on or off to match a diagnostic and reports a fix result. performFix fails early
 * when there are no parameters, defers to the base permission check, and skips the change when the
 * Wi-Fi state already matches. Otherwise it asks SettingsEditor to set the state. Failing paths
 * store a message in errorMessage, which constructFixResult reads when building the failure
 * result.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHealthTest;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.common.system.setting.SettingsEditor;
import com.valsaro.diagnostics.frameworks.common.system.setting.WifiSettings;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpWifiExecutor extends DeviceHelpBaseExecutor<DeviceHelpWifiExecutor.WifiFixParameters> {

    @Inject
    public Context context;

    /**
     * Failure text for the next failing result; set just before each failing constructFixResult
     * call in performFix.
     */
    private String errorMessage;

    /**
     * The constructor is marked for injection and also asks the application component to inject
     * this instance, so context gets set whether the executor is built by the graph or with new.
     */
    @Inject
    public DeviceHelpWifiExecutor() {
        super(WifiFixParameters.class);
        Injection.instance().getComponent().inject(this);
    }

    private void setFailureMessage(String message) {
        errorMessage = message;
    }

    private String getFailureMessage() {
        return errorMessage;
    }

    /**
     * Returns true if Wifi is already fully enabled (when enabling is requested) or fully disabled
     * (when disabling is requested).
     */
    private boolean runWifiTest(@NonNull DeviceHelpDiagnostic deviceHelpDiagnostic) {
        DeviceHealthTest deviceHealthTest = deviceHelpDiagnostic.getDeviceHealthTest();
        int wifiState = WifiSettings.getWifiState(context);
        // The requested state comes from the health test's flag, not from the fix parameters.
        if (deviceHealthTest.getParameters().isEnabled()) {
            // Only settled states match, so ENABLING, DISABLING and UNKNOWN all return false.
            // Example: a requested state of true with the state at ENABLING returns false, and
            // performFix still calls setWiFiEnabled.
            return wifiState == WifiManager.WIFI_STATE_ENABLED;
        }
        return wifiState == WifiManager.WIFI_STATE_DISABLED;
    }

    @Override
    public DeviceHelpFixResult constructFixResult(boolean result, Issue issue, DeviceHelpDiagnostic deviceHelpDiagnostic) {
        DeviceHelpFixResult deviceHelpFixResult;
        if (result) {
            // A null issue gives an empty issue id; a success carries the fix's success value and
            // no error.
            deviceHelpFixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", deviceHelpDiagnostic.getFix().getId(), DeviceHelpStatus.SUCCESS, getCurrentTimestamp(), deviceHelpDiagnostic.getFix().getSuccess(), null);
        } else {
            deviceHelpFixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", deviceHelpDiagnostic.getFix().getId(), DeviceHelpStatus.FAILURE, getCurrentTimestamp(), null, getFailureMessage());
        }
        return deviceHelpFixResult;
    }

    @NonNull
    @Override
    public DeviceHelpFixResult performFix(@Nullable WifiFixParameters parameters, @NonNull Issue issue, @NonNull DeviceHelpDiagnostic deviceHelpDiagnostic) {
        // There is no support check here, so a missing parameter set is the first possible
        // failure.
        if (parameters == null) {
            setFailureMessage("No fix parameters for " + deviceHelpDiagnostic.getFix().getId());
            return constructFixResult(false, issue, deviceHelpDiagnostic);
        }
        DeviceHelpFixResult permissionResult = checkRequiredPermissions(context, parameters, issue, deviceHelpDiagnostic);
        if (permissionResult != null) return permissionResult;
        if (runWifiTest(deviceHelpDiagnostic)) {
            return constructTestSuccessResult(issue, "Wifi is " + deviceHelpDiagnostic.getDeviceHealthTest().getParameters().isEnabled() + ". Skipping Wifi fix", deviceHelpDiagnostic);
        }
        // The target comes from the fix parameters' flag; a false return produces a failure result
        // carrying the stored message.
        boolean result = SettingsEditor.setWiFiEnabled(context, parameters.isEnabled());
        if (!result) {
            setFailureMessage("Failed to toggle Wifi");
        }
        Timber.i("DeviceHelp Wifi executor result: %s", result);
        return constructFixResult(result, issue, deviceHelpDiagnostic);
    }

    public class WifiFixParameters extends DeviceHelpFixParameters {

        private static final long serialVersionUID = 4897304218866812350L;

        /**
         * Requested Wi-Fi state handed to SettingsEditor; true asks for Wi-Fi on.
         */
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
