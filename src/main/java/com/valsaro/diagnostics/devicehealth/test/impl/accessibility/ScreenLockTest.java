/*
 * Reports whether a lock pattern is enabled, read through SettingsReader, as a WARNING-status
 * result with a localized enabled or disabled message and a boolean Result. The test declares
 * itself not executable from Android 6.0 (API level M) onward.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.accessibility;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

/**
 * Screen lock (pattern/password) test. Not supported on Android 6.0+
 *
 */
public class ScreenLockTest extends AbstractTest<EmptyTestParameters> {

    public ScreenLockTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    public boolean isExecutableOnThisDevice() {
        // The comparison is strict, so API level 23 and above return false and only older releases
        // report the test as executable.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {
        boolean enabled = SettingsReader.isLockPatternEnabled(context);
        // As in the other accessibility tests, the status is WARNING in both cases; enabled only
        // changes the message and the Result flag.
        return new TestResult(
                TestStatus.WARNING,
                context.getString(enabled ? R.string.screen_lock_enabled : R.string.screen_lock_disabled),
                parameters,
                new Result(enabled));
    }

    /**
     * Screen lock test result
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 2473972651472122094L;

        public final boolean enabled;

        public Result(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
