package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.InvalidTestParametersException;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

/**
 * Test to ensure screen timeout has not been set to a time greater than a maximum allowed
 * threshold.  The threshold is specified in the test's test parameters.
 *
 */

public class ScreenTimeoutTest extends AbstractTest<ScreenTimeoutParameters> {

    public ScreenTimeoutTest(@NonNull Context context) {
        super(context, ScreenTimeoutParameters.class);
    }

    @Override
    public void checkTestParameters(@NonNull ScreenTimeoutParameters parameters)
            throws InvalidTestParametersException {
        super.checkTestParameters(parameters);
        // Zero and negative maximums are rejected. A timeout equal to the maximum passes.
        checkParameter(parameters.maxScreenTimeout > 0,
                "Invalid value for maximum screen timeout: %d",
                parameters.maxScreenTimeout);
    }

    /**
     * Retrieve the device's current screen timeout settings.
     */
    @Override
    @NonNull
    public TestResult performTest(@NonNull ScreenTimeoutParameters parameters) throws TestExecutionException {
        try {
            // A missing setting raises SettingNotFoundException, which is rethrown as
            // TestExecutionException.
            int screenTimeout = SettingsReader.getScreenTimeoutInSeconds(context);
            // Special values fail before any numeric comparison. With a maximum of 60, a timeout
            // of 60 passes and 61 fails.
            boolean status = !SettingsReader.isScreenTimeoutSpecialValue(screenTimeout) &&
                    (parameters.maxScreenTimeout >= screenTimeout);

            // Special screen timeout values, such as "auto" and "never", are by definition
            // higher than any numeric value.
            // However, "auto" is reported as "success".
            Result result = new Result(context, screenTimeout);
            // This runs after the comparison so that "auto" alone is overridden to success.
            // "Never" and other special values stay failures.
            if (SettingsReader.isScreenTimeoutAuto(screenTimeout)) {
                status = true;
            }
            return new TestResult(status ? TestStatus.SUCCESS : TestStatus.FAILURE,
                    result.getFormattedScreenTimeout(context), parameters, result);
        } catch (Settings.SettingNotFoundException exc) {
            throw new TestExecutionException(exc);
        }
    }

    public static class Result extends TestReportData {
        private static final long serialVersionUID = -7905622751516119120L;

        /**
         * The applied screen timeout (in seconds).  A special value indicates "auto", "never", or other
         * special options.
         */
        private final int screenTimeout;
        /**
         * A human-readable description of the screen timeout, in seconds, or indicates other options.
         */
        public transient String formattedScreenTimeout;
        /**
         * Create a Result for the {@link ScreenTimeoutTest} test.
         *
         * @param screenTimeout applied screen timeout (in seconds)
         */
        public Result(Context context, int screenTimeout) {
            this.screenTimeout = screenTimeout;
            // formattedScreenTimeout is transient, so it is lost on serialization.
            // getFormattedScreenTimeout rebuilds it from screenTimeout.
            formattedScreenTimeout = getFormattedScreenTimeout(context);
        }

        /**
         * "Auto" is checked before "off". Any value that is neither is shown as a number of
         * seconds.
         */
        public static String formatScreenTimeout(Context context, int screenTimeout) {
            if (SettingsReader.isScreenTimeoutAuto(screenTimeout)) { // Auto
                return context.getString(R.string.screen_timeout_auto);
            } else if (SettingsReader.isScreenTimeoutOff(screenTimeout)) { // Off or never
                return context.getString(R.string.screen_timeout_never);
            } else { // normal timeout in seconds
                return context.getString(R.string.screen_timeout, screenTimeout);
            }
        }

        public String getFormattedScreenTimeout(Context context) {
            return formatScreenTimeout(context, screenTimeout);
        }

        public int getScreenTimeout() {
            return screenTimeout;
        }
    }

}
