/*
 * Checks how long the device has run since boot against a caller-supplied ceiling.
 * checkTestParameters rejects a non-positive ceiling before any run. performTest takes the time
 * since boot in whole seconds and stores it in a Result. It passes only when that time is below
 * the ceiling, and it uses the Result's localized days/hours/minutes text as the description.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnosticsdk.R;

public class DeviceUptimeTest extends AbstractTest<DeviceUptimeParameters> {

    @SuppressWarnings("WeakerAccess")
    public DeviceUptimeTest(Context context) {
        super(context, DeviceUptimeParameters.class);
    }

    @Override
    public void checkTestParameters(@NonNull DeviceUptimeParameters testParameters) throws InvalidTestParametersException {
        super.checkTestParameters(testParameters);

        long maxUptime = testParameters.maxUptime;
        // maxUptime is compared with seconds in performTest, so it is in seconds; zero or a
        // negative value fails this check.
        checkParameter(maxUptime > 0, "Invalid value for max uptime: %d", maxUptime);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull DeviceUptimeParameters testParameters) {
        // elapsedRealtime counts milliseconds since boot, including deep sleep; integer division
        // truncates this to whole seconds.
        Result result = new Result(context, SystemClock.elapsedRealtime() / 1000);

        // The comparison is strict, so an uptime exactly equal to maxUptime gives FAILURE.
        TestStatus status = result.uptime < testParameters.maxUptime ? TestStatus.SUCCESS : TestStatus.FAILURE;
        return new TestResult(status, result.getFormattedUptime(context), testParameters, result);
    }

    public static class Result extends TestReportData {
        private static final long serialVersionUID = -6766274197951217502L;

        private final long uptime;
        /**
         * Being transient, it is skipped by default serialization and is null after
         * deserialization until getFormattedUptime is called again.
         */
        public transient String formattedUptime;

        public Result(Context context, long uptimeSeconds) {
            this.uptime = uptimeSeconds;
            this.formattedUptime = getFormattedUptime(context);
        }

        public String getFormattedUptime(Context context) {
            final long UP_TIME_MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
            final long UP_TIME_MILLIS_PER_HOUR = 1000 * 60 * 60;
            final long UP_TIME_MILLIS_PER_MINUTE = 1000 * 60;

            // Converts back to milliseconds and splits into days, hours and minutes, dropping
            // leftover seconds. For example, 90061 s is 90,061,000 ms: that gives 1 day, the
            // remainder 3,661,000 ms gives 1 hour, and the remainder 61,000 ms gives 1 minute.
            long uptimeMillis = uptime * 1000;

            int days = (int) (uptimeMillis / UP_TIME_MILLIS_PER_DAY);
            int hours = (int) ((uptimeMillis % UP_TIME_MILLIS_PER_DAY) / UP_TIME_MILLIS_PER_HOUR);
            int minutes = (int) ((uptimeMillis % UP_TIME_MILLIS_PER_HOUR) / UP_TIME_MILLIS_PER_MINUTE);

            Resources resources = context.getResources();
            // getQuantityString picks the plural form from the count and also substitutes that
            // same count into the text.
            String dayDescription = resources.getQuantityString(R.plurals.day, days, days);
            String hourDescription = resources.getQuantityString(R.plurals.hour, hours, hours);
            String minuteDescription = resources.getQuantityString(R.plurals.minute, minutes, minutes);
            return resources.getString(R.string.time_since_boot, dayDescription, hourDescription, minuteDescription);
        }
    }
}
