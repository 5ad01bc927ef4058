/*
 * Brings the device's mobile data setting to the on or off state a diagnostic asks for, and
 * reports the outcome as a fix result. performFix runs its checks in order: mobile data must be
 * supported, fix parameters must exist, and permissions must pass. It then skips the change if the
 * current state already matches the health test's requested state; otherwise it toggles data
 * through the shared telephony manager. Each failing path stores a message in errorMessage before
 * constructFixResult reads it, so the message must be set before a failing result is built.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpMobileDataExecutor extends DeviceHelpBaseExecutor<DeviceHelpMobileDataExecutor.MobileDataFixParameters> {

    @Inject
    public Context context;
    @Inject
    public SharedTelephonyManager sharedTelephonyManager;

    /**
     * Holds the text for the next failure result; each failing path in performFix overwrites it,
     * and only constructFixResult reads it through getFailureMessage.
     */
    private String errorMessage;

    public DeviceHelpMobileDataExecutor() {
        super(MobileDataFixParameters.class);
        Injection.instance().getComponent().inject(this);
    }

    private void setFailureMessage(String message) {
        errorMessage = message;
    }

    private String getFailureMessage() {
        return errorMessage;
    }

    /**
     * Returns true if the current mobile data state already matches the state requested by the test parameters.
     */
    private boolean runMobileDataTest(@NonNull DeviceHelpDiagnostic deviceHelpDiagnostic) {
        // The wanted state comes from the diagnostic's health-test parameters, not from the fix
        // parameters passed to performFix.
        boolean parameterMobileDataState = deviceHelpDiagnostic.getDeviceHealthTest().getParameters().isEnabled();
        boolean isMobileDataEnabled = SettingsReader.isMobileDataEnabled(context);
        // Example: a requested state of true with data already on returns true, so performFix
        // skips the toggle and reports a test success instead.
        return parameterMobileDataState == isMobileDataEnabled;
    }

    private boolean switchMobileDataProgrammatically(boolean state) {
        // The boolean from the telephony manager alone decides whether the fix counts as a success
        // or a failure.
        return sharedTelephonyManager.setDataEnabled(state);
    }

    @Override
    public DeviceHelpFixResult constructFixResult(boolean result, Issue issue, DeviceHelpDiagnostic deviceHelpDiagnostic) {
        DeviceHelpFixResult deviceHelpFixResult;
        if (result) {
            // A missing issue yields an empty issue id; a success carries the fix's success value
            // and no error text.
            deviceHelpFixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", deviceHelpDiagnostic.getFix().getId(), DeviceHelpStatus.SUCCESS, getCurrentTimestamp(), deviceHelpDiagnostic.getFix().getSuccess(), null);
        } else {
            // The error text is whatever the last setFailureMessage call stored.
            deviceHelpFixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", deviceHelpDiagnostic.getFix().getId(), DeviceHelpStatus.FAILURE, getCurrentTimestamp(), null, getFailureMessage());
        }
        return deviceHelpFixResult;
    }

    @NonNull
    @Override
    public DeviceHelpFixResult performFix(@Nullable MobileDataFixParameters parameters, @NonNull Issue issue, @NonNull DeviceHelpDiagnostic deviceHelpDiagnostic) {
        // Unsupported devices fail before the parameter and permission checks are reached.
        if (!SettingsReader.isMobileDataSupported(context)) {
            setFailureMessage("Mobile data is not supported");
            return constructFixResult(false, issue, deviceHelpDiagnostic);
        }
        if (parameters == null) {
            setFailureMessage("No fix parameters for " + deviceHelpDiagnostic.getFix().getId());
            return constructFixResult(false, issue, deviceHelpDiagnostic);
        }
        DeviceHelpFixResult permissionResult = checkRequiredPermissions(context, parameters, issue, deviceHelpDiagnostic);
        // A non-null result from the base permission check ends the fix with that result
        // unchanged.
        if (permissionResult != null) return permissionResult;
        if (runMobileDataTest(deviceHelpDiagnostic)) {
            return constructTestSuccessResult(issue, "Mobile data is " + deviceHelpDiagnostic.getDeviceHealthTest().getParameters().isEnabled() + ". Skipping mobile data fix", deviceHelpDiagnostic);
        }
        // The target state is the fix parameters' own flag, read directly from the inner class's
        // private field.
        boolean result = switchMobileDataProgrammatically(parameters.enabled);
        if (!result) {
            setFailureMessage("Failed to toggle mobile data");
        }
        Timber.i("DeviceHelp Data executor result: %s", result);
        return constructFixResult(result, issue, deviceHelpDiagnostic);
    }

    public class MobileDataFixParameters extends DeviceHelpFixParameters {

        private static final long serialVersionUID = -8721351053808577671L;

        /**
         * The on or off target passed to the telephony manager; true asks for mobile data to be
         * on.
         */
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
