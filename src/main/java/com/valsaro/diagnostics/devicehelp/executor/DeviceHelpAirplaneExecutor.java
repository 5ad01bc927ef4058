/*
 * Switches airplane mode to the state named in its parameters, and skips the change when the
 * health test already finds the expected state. performFix picks one of two paths by permission.
 * With the connectivity-internal permission it calls ConnectivityManager.setAirplaneMode by
 * reflection and waits on a semaphore for the mode-change callback. With write-secure-settings it
 * writes the global setting and reads it back after a pause. The semaphore, the success flag and
 * expectedState are instance fields shared by performFix and the callback, so overlapping fixes on
 * one instance would share them.
 */
package com.valsaro.diagnostics.devicehelp.executor;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehelp.core.DeviceHelpFixParameters;
import com.valsaro.diagnostics.devicehelp.model.DeviceHealthTest;
import com.valsaro.diagnostics.devicehelp.model.DeviceHelpDiagnostic;
import com.valsaro.diagnostics.devicehelp.model.Issue;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;
import com.valsaro.diagnostics.devicehelp.results.DeviceHelpStatus;
import com.valsaro.diagnostics.frameworks.agents.basic.AirplaneModeListener;
import com.valsaro.diagnostics.frameworks.tmocommons.permission.PermissionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;

import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class DeviceHelpAirplaneExecutor extends DeviceHelpBaseExecutor<DeviceHelpAirplaneExecutor.AirplaneParameters> implements AirplaneModeListener.OnAirplaneModeChangedListener {
    /**
     * Longest wait, in seconds, that acquireResult allows for the mode-change callback.
     */
    private static final int ACQUIRE_TIMEOUT_SECONDS = 3;
    @Inject
    public Context context;
    @Inject
    public AirplaneModeListener airplaneModeListener;
    private String errorMessage;
    private boolean success = false;
    /**
     * Target state recorded before the listener is registered, so the callback can tell whether
     * the state it reports is the one requested.
     */
    private boolean expectedState = false;
    /**
     * Starts with no permits. One permit is released by the callback or by a failed reflective
     * call, and acquireResult takes it.
     */
    private Semaphore resultSemaphore = new Semaphore(0);

    @Inject
    public DeviceHelpAirplaneExecutor() {
        super(AirplaneParameters.class);
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Overwrites success with whether the reported state equals expectedState, then releases one
     * permit so acquireResult can return. For example, with expectedState false, a callback with
     * state false sets success to true.
     */
    @Override
    public void onAirplaneModeChanged(boolean state) {
        Timber.i("Airplane mode state : %b", state);
        success = state == expectedState;
        resultSemaphore.release();
    }

    @Override
    @NonNull
    public DeviceHelpFixResult performFix(@Nullable AirplaneParameters fixParameters, @NonNull Issue issue, @NonNull DeviceHelpDiagnostic fix) {
        DeviceHelpFixResult fixResult;
        // Construct a failure fix result if the parameters is null
        if (fixParameters == null) {
            this.setFailureMessage("No fix parameters for " + fix.getFix().getId());
            fixResult = constructFixResult(false, issue, fix);
            return fixResult;
        }
        // do not attempt fix if the health test passes
        if (runAirplaneModeTest(fix)) {
            // The message quotes the health test's expected state, not the target state in the
            // parameters.
            fixResult = constructTestSuccessResult(issue, "Airplane mode is " + fix.getDeviceHealthTest().getParameters().isEnabled() + ". Skipping Airplane fix", fix);
            return fixResult;
        }
        // Prefer the connectivity API, wait for the change callback
        PermissionUtil permissionUtil = new PermissionUtil();
        if (permissionUtil.hasConnectivityInternalPermission(this.context)) {
            // expectedState is set and the listener added before the call, so a callback fired
            // during setAirplaneMode compares against the right target and is not missed.
            expectedState = fixParameters.isEnabled();
            airplaneModeListener.addListener(this);
            // success first records whether the reflective call went through; a later callback
            // replaces it with whether the reported state matched. If the call throws,
            // setAirplaneMode releases a permit itself, so acquireResult returns at once.
            success = setAirplaneMode(fixParameters.isEnabled());
            // Blocks up to ACQUIRE_TIMEOUT_SECONDS. A timeout throws IllegalStateException out of
            // performFix. The listener is removed either way, so later mode changes release no
            // permits.
            try {
                acquireResult();
            } finally {
                airplaneModeListener.removeListener(this);
            }
        }
        // Otherwise write the global setting directly
        else if (permissionUtil.hasWriteSecureSettingsPermission(this.context)) {
            success = setAirplaneModeFallback(fixParameters.isEnabled());
        }
        // Neither permission is held: report the missing permissions
        else {
            // When checkRequiredPermissions returns null, control falls through and the result is
            // built from the current value of the success field.
            fixResult = checkRequiredPermissions(this.context, fixParameters, issue, fix);
            if (fixResult != null) {
                return fixResult;
            }
        }
        // Set a failure message if the airplane mode change was not successful
        if (!success) {
            setFailureMessage("Failed to turn Airplane mode " + (fixParameters.isEnabled() ? "on" : "off"));
        }
        // On success the result uses the fix's configured success text; errorMessage is read only
        // on failure.
        return constructFixResult(success, issue, fix);
    }

    /**
     * Looks up the declared setAirplaneMode(boolean) on ConnectivityManager, makes it accessible
     * and invokes it. Returns true only if invoke throws nothing. Any exception is logged,
     * releases one semaphore permit so the waiting acquireResult does not run to its timeout, and
     * returns false.
     */
    private boolean setAirplaneMode(boolean flag) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class connectivityManagerClass = Class.forName(ConnectivityManager.class.getName());
            Method setAirplaneModeMethod = connectivityManagerClass.getDeclaredMethod("setAirplaneMode",
                    boolean.class);
            setAirplaneModeMethod.setAccessible(true);
            setAirplaneModeMethod.invoke(connectivityManager, flag);
            return true;
        } catch (Exception ex) {
            Timber.e("Failed to turn off airplane mode : %s", ex.toString());
            resultSemaphore.release();
            return false;
        }
    }

    /**
     * Writes 1 or 0 to Settings.Global.AIRPLANE_MODE_ON, then checks the outcome. Turning on
     * succeeds only if checkAirplaneModeOff reports on after its sleep and a second read agrees.
     * Turning off succeeds if checkAirplaneModeOff reports off. A SecurityException from the write
     * returns false.
     */
    private boolean setAirplaneModeFallback(boolean state) {
        int newState = state ? 1 : 0;
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, newState);
            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            intent.putExtra("state", newState);
            return state ? !this.checkAirplaneModeOff() && SettingsReader.isAirplaneModeOn(this.context) : this.checkAirplaneModeOff();
        } catch (SecurityException ex) {
            Timber.e("Cannot change Airplane mode from non-system app : %s", ex.toString());
            return false;
        }
    }

    /**
     * Sleeps 2000 ms before reading the setting, then returns true when airplane mode reads off.
     * An interrupt returns false.
     */
    private boolean checkAirplaneModeOff() {
        try {
            Thread.sleep(2000);
            return !SettingsReader.isAirplaneModeOn(this.context);
        } catch (InterruptedException e) {
            Timber.e("Cannot change Airplane mode : %s", e.toString());
            return false;
        }
    }

    /**
     * True when the current airplane mode already equals the health test's enabled value. For
     * example, if the test expects false and the mode is off, the fix is skipped.
     */
    private boolean runAirplaneModeTest(DeviceHelpDiagnostic fix) {
        DeviceHealthTest healthTest = fix.getDeviceHealthTest();
        boolean airplaneModeOn = SettingsReader.isAirplaneModeOn(this.context);
        return healthTest.getParameters().isEnabled() == airplaneModeOn;
    }

    private String getFailureMessage() {
        return this.errorMessage;
    }

    private void setFailureMessage(String failureMessage) {
        this.errorMessage = failureMessage;
    }

    /**
     * Waits up to ACQUIRE_TIMEOUT_SECONDS for one permit. A timeout throws IllegalStateException
     * with no message, while an interrupt is only logged and the method returns normally.
     */
    public void acquireResult() {
        try {
            if (!this.resultSemaphore.tryAcquire(ACQUIRE_TIMEOUT_SECONDS, TimeUnit.SECONDS))
                throw new IllegalStateException();
        } catch (InterruptedException e) {
            Timber.e(e);
        }
    }

    /**
     * A null issue becomes an empty issue id. A success result carries the fix's success text and
     * no error. A failure result carries no success text and the last stored failure message,
     * which is null if none was ever set.
     */
    @Override
    public DeviceHelpFixResult constructFixResult(boolean success, @Nullable Issue issue, DeviceHelpDiagnostic fix) {
        DeviceHelpFixResult fixResult;
        if (success) {
            fixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", fix.getFix().getId(), DeviceHelpStatus.SUCCESS, getCurrentTimestamp(), fix.getFix().getSuccess(), null);
        } else {
            fixResult = new DeviceHelpFixResult(issue != null ? issue.getId() : "", fix.getFix().getId(), DeviceHelpStatus.FAILURE, getCurrentTimestamp(), null, getFailureMessage());
        }
        return fixResult;

    }

    /**
     * Inner class carrying the target airplane state that performFix reads. enabled has no setter
     * here and stays false unless something assigns it.
     */
    public class AirplaneParameters extends DeviceHelpFixParameters {
        private static final long serialVersionUID = 3361050188957906097L;
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
