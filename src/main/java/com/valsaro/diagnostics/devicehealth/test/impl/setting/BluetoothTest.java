/*
 * Judges Bluetooth by its on/off state and by how long it has been since the last connection. The
 * injected BluetoothTracker supplies both, and the Result snapshots them along with the
 * discoverability mode and timeout. performTest converts the elapsed time to whole seconds and
 * compares it with the configured limit. The status and the brief text both come from one fail
 * flag combined with the enabled state.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.BluetoothState;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Checks the bluetooth state and the time since the last bluetooth connection.
 */
public class BluetoothTest extends AbstractTest<BluetoothParameters> {

    /**
     * Passed unchanged to BluetoothTracker.getBluetoothState.
     */
    private static final long TIMEOUT = 10000;
    /**
     * Filled by the injection component inside the constructor, and read by getBluetoothState.
     */
    @Inject
    public BluetoothTracker bluetoothTracker;

    public BluetoothTest(Context context) {
        super(context, BluetoothParameters.class);
        // Injection runs in the constructor, so the tracker is set before any test method is
        // called.
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // Only devices that SettingsReader reports as supporting Bluetooth run this test.
        return SettingsReader.isBluetoothSupported();
    }

    @Override
    public void checkTestParameters(@NonNull final BluetoothParameters parameters) throws InvalidTestParametersException {
        super.checkTestParameters(parameters);
        // Zero and negative thresholds are rejected, and the bad value is formatted into the
        // message through %d.
        checkParameter(
                (parameters.maxTimeWithoutConnection > 0),
                "Invalid value for max time without connection for bluetooth: %d",
                parameters.maxTimeWithoutConnection);
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull final BluetoothParameters parameters) throws TestExecutionException {

        try {
            final Result res = getBluetoothState();
            // Integer division truncates to whole seconds. For example, 3600999 becomes 3600,
            // which is not above a 3600 limit, while 3601000 becomes 3601 and fails.
            final long timeSinceLastConnection = res.getTimeSinceLastConnection() / 1000;
            // The check is strict, so an inactivity exactly equal to the threshold passes.
            final boolean fail = timeSinceLastConnection > parameters.maxTimeWithoutConnection;
            Timber.d("Bluetooth test fail threshold in seconds: " + parameters.maxTimeWithoutConnection);
            Timber.d("Bluetooth test current inactivity in seconds: " + timeSinceLastConnection);
            return createResult(resolveTestStatus(res, fail), resolveBriefDescription(res, fail), res, parameters);
        } catch (Settings.SettingNotFoundException e) {
            throw new TestExecutionException(e);
        }
    }

    private TestResult createResult(
            @NonNull final TestStatus testStatus,
            @NonNull final String briefDescription,
            @NonNull final Result result,
            @NonNull final BluetoothParameters testParameters) {
        return new TestResult(testStatus, briefDescription, testParameters, result);
    }

    /**
     * Takes one snapshot: the state first, then the elapsed time, both wrapped in a Result.
     */
    private Result getBluetoothState() throws Settings.SettingNotFoundException {
        final BluetoothState bluetoothState = bluetoothTracker.getBluetoothState(context, TIMEOUT);
        final long timeSinceLastConnection = bluetoothTracker.getTimeSinceLastConnection();
        return new Result(context, bluetoothState, timeSinceLastConnection);
    }

    /**
     * Bluetooth off gives the disabled text whatever the inactivity. When it is on, a failed check
     * gives the alert. Otherwise the text is filled with the lowercased discoverability text and
     * the timeout in minutes.
     */
    private String resolveBriefDescription(Result result, boolean isFail) {
        final String briefDescription;
        if (result.isEnabled()) {
            if (isFail) {
                briefDescription = context.getString(R.string.bluetooth_alert);
            } else {
                briefDescription = context.getString(R.string.bluetooth_enabled_format,
                        result.getDiscoverabilityDescription(context).toLowerCase(),
                        result.getFormattedTimeout(context));
            }
        } else {
            briefDescription = context.getString(R.string.bluetooth_disabled_format);
        }
        return briefDescription;
    }

    private TestStatus resolveTestStatus(Result result, boolean isFail) {
        // Bluetooth that is off always passes, even when the inactivity exceeds the limit.
        return (result.isEnabled() && isFail) ? TestStatus.FAILURE : TestStatus.SUCCESS;
    }

    /**
     * Serializable snapshot of one reading, also used to build the brief description.
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final int SECONDS_IN_MINUTE = 60;
        private static final long serialVersionUID = 1801081730240180745L;

        public final boolean enabled;
        private final long timeSinceLastConnection;
        /**
         * Stores the enum ordinal, so reordering BluetoothState.Discoverability changes how stored
         * values are read back.
         */
        private final int discoverability;
        public final int discoverabilityTimeout;
        /**
         * Because the field is transient, a deserialized copy holds null here.
         * getDiscoverabilityDescription(context) rebuilds the text.
         */
        public final transient String discoverabilityDescription;

        public Result(Context context, BluetoothState state, long timeSinceLastConnection) {
            enabled = state.isEnabled();
            this.timeSinceLastConnection = timeSinceLastConnection;
            discoverability = state.getDiscoverability().ordinal();
            discoverabilityTimeout = state.getDiscoverabilityTimeout();
            // The description is built from the ordinal stored just above, so it must come after
            // that assignment.
            discoverabilityDescription = getDiscoverabilityDescription(context);
        }

        public boolean isEnabled() {
            return enabled;
        }

        public long getTimeSinceLastConnection() {
            return timeSinceLastConnection;
        }

        public int getDiscoverability() {
            return discoverability;
        }

        public long getDiscoverabilityTimeout() {
            return discoverabilityTimeout;
        }

        /**
         * Converts the timeout to whole minutes by integer division. For example, 150 gives 2 and
         * 59 gives 0.
         */
        public String getFormattedTimeout(final Context context) {
            return context.getString(
                    R.string.bluetooth_visibility_timeout_format_short,
                    discoverabilityTimeout / SECONDS_IN_MINUTE);
        }

        public String getDiscoverabilityDescription(final Context context) {
            String description = "";
            // Turns the stored ordinal back into the enum constant.
            final BluetoothState.Discoverability discoverability =
                    BluetoothState.Discoverability.values()[this.discoverability];
            final int descriptionResourceId;
            switch (discoverability) {
                case VISIBLE_TO_ALL:
                    descriptionResourceId = R.string.bluetooth_visible_all;
                    break;
                case VISIBLE_TO_PAIRED:
                    descriptionResourceId = R.string.bluetooth_visible_connectable;
                    break;
                case DISABLED:
                    descriptionResourceId = R.string.bluetooth_visible_none;
                    break;
                // Any other constant maps to -1, which leaves the empty description.
                default:
                    descriptionResourceId = -1;
                    break;
            }

            if (descriptionResourceId != -1) {
                description = context.getString(descriptionResourceId);
            }

            return description;
        }
    }
}
