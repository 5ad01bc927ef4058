package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnosticsdk.R;

import java.util.TimeZone;

/**
 * Test to ensure the device is using the latest OS version.
 *
 */

public class OsVersionTest extends AbstractTest<OsVersionParameters> {

    public OsVersionTest(@NonNull Context context) {
        super(context, OsVersionParameters.class);
    }

    /**
     * Validate the parameters of this test.
     *
     * @throws InvalidTestParametersException if test parameters are not valid
     */
    @Override
    public void checkTestParameters(@NonNull OsVersionParameters parameters)
            throws InvalidTestParametersException {
        super.checkTestParameters(parameters);
        // Zero is accepted, and it makes every build count as up to date.
        checkParameter(parameters.lastUpdate >= 0, "Invalid value for last update: %d",
                parameters.lastUpdate);
    }

    /**
     * Retrieve the device's current OS last update time.
     */
    @Override
    @NonNull
    public TestResult performTest(@NonNull OsVersionParameters parameters) {
        // the build time is milliseconds since January 1st 1970 minus the default timezone's raw offset
        long buildTimeAndTimezone = Build.TIME - TimeZone.getDefault().getRawOffset();
        // Integer division truncates toward zero, so 1,699,999 ms becomes 1,699 s.
        // parameters.lastUpdate is compared in these same seconds.
        long buildTime = buildTimeAndTimezone / 1000L; // in seconds
        // The report keeps Build.DISPLAY, but the message text uses Build.VERSION.RELEASE.
        Result result = new Result(buildTime, Build.DISPLAY);
        // A build exactly as old as lastUpdate passes. With lastUpdate 1000, a buildTime of 1000
        // succeeds and 999 fails.
        boolean upToDate = parameters.lastUpdate <= buildTime;
        int resultText = upToDate ? R.string.latest_firmware_is_used : R.string.firmware_update_available;
        String firmwareVersion = context.getString(R.string.android_version, Build.VERSION.RELEASE);
        return new TestResult(upToDate ? TestStatus.SUCCESS : TestStatus.FAILURE,
                firmwareVersion + " " + context.getString(resultText),
                parameters, result);
    }

    public static class Result extends TestReportData {
        private static final long serialVersionUID = 6694252979495823735L;

        //The build time in seconds
        public final long lastUpdate;
        public final String firmwareVersion;

        /**
         * Create a Result for the {@link OsVersionTest}.
         *
         * @param lastUpdate last system update time, in seconds, since 1/1/1970
         */
        public Result(long lastUpdate, String firmwareVersion) {
            this.lastUpdate = lastUpdate;
            this.firmwareVersion = firmwareVersion;
        }
    }

}
