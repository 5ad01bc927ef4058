/*
 * Reports whether mobile data is switched on. performTest first asks SettingsReader whether the
 * device supports mobile data and throws TestExecutionException if it does not, so no result is
 * produced. Otherwise an enabled setting yields SUCCESS and a disabled one yields FAILURE, each
 * with a matching localized message and the flag stored in a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

public class MobileDataTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public MobileDataTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) throws TestExecutionException {
        TestStatus status;
        String details;
        boolean mobileDataSupported = SettingsReader.isMobileDataSupported(context);
        // On a device without mobile data the test ends with an exception instead of a FAILURE
        // status, and the enabled flag is never read.
        if(!mobileDataSupported){
            throw new TestExecutionException("mobile data is not supported on this device");
        }
        boolean mobileDataEnabled = SettingsReader.isMobileDataEnabled(context);
        status = mobileDataEnabled ? TestStatus.SUCCESS : TestStatus.FAILURE;
        details = context.getString(mobileDataEnabled ? R.string.mobile_data_enabled : R.string.mobile_data_disabled);

        return new TestResult(status, details, testParameters, new Result(mobileDataEnabled));
    }

    /**
     * Serializable payload; the private constructor means only performTest creates it, and
     * isMobileDataEnabled is its only accessor.
     */
    public static class Result extends TestReportData {
        private static final long serialVersionUID = 5585014328763076480L;

        public boolean isMobileDataEnabled() {
            return mobileDataEnabled;
        }

        private final boolean mobileDataEnabled;

        private Result(boolean mobileDataEnabled) {
            this.mobileDataEnabled = mobileDataEnabled;
        }
    }
}
