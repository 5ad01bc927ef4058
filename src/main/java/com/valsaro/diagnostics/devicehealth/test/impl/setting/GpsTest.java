/*
 * Reads the GPS location setting and turns it into a pass/fail result. A true reading from
 * SettingsReader yields FAILURE with the enabled message, and false yields SUCCESS with the
 * disabled message; the raw flag is kept in a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

public class GpsTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public GpsTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        boolean gpsEnabled = SettingsReader.isGpsEnabled(context);
        TestStatus status = gpsEnabled ? TestStatus.FAILURE : TestStatus.SUCCESS;
        String details = context.getString(gpsEnabled ? R.string.gps_enabled : R.string.gps_disabled);

        return new TestResult(status, details, testParameters, new Result(gpsEnabled));
    }

    /**
     * Serializable payload that exposes the flag both as a public final field and through
     * isEnabled.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = -9163749956459818517L;
        public final boolean enabled;

        @SuppressWarnings("WeakerAccess")
        public Result(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
