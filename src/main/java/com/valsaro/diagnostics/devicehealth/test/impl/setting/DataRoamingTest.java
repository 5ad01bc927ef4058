/*
 * Reads the data roaming flag through SettingsReader and grades it. Roaming on gives FAILURE with
 * the roaming_enabled text, and roaming off gives SUCCESS with the roaming_disabled text. A
 * missing setting reaches the caller as a TestExecutionException. The Result records the flag.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.devicehealth.test.exception.TestExecutionException;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

public class DataRoamingTest extends AbstractTest<EmptyTestParameters> {

    public DataRoamingTest(Context applicationContext) {
        super(applicationContext, EmptyTestParameters.class);
    }


    @Override
    @NonNull
    public TestResult performTest(@NonNull final EmptyTestParameters params) throws TestExecutionException {

        try {
            final boolean isDataRoamingEnabled = SettingsReader.isDataRoamingEnabled(context);
            // The status and the text both depend on the single flag read above.
            return new TestResult(
                    isDataRoamingEnabled ? TestStatus.FAILURE : TestStatus.SUCCESS,
                    context.getString(isDataRoamingEnabled ? R.string.roaming_enabled : R.string.roaming_disabled),
                    params,
                    new Result(isDataRoamingEnabled)
            );
        } catch (Settings.SettingNotFoundException e) {
            throw new TestExecutionException(e);
        }
    }

    /**
     * Serializable report holding the roaming flag, exposed both as a public field and through a
     * getter.
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = -7873177725702447563L;

        public final boolean enabled;

        public Result(boolean isRoaming) {
            enabled = isRoaming;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
