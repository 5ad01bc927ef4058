/*
 * Reports the device ringer mode as a localized string. The integer mode from SettingsReader picks
 * an entry from a fixed table of string resources, and that string becomes both the result message
 * and the Result report data, always with WARNING status.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.accessibility;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.system.settings.SettingsReader;
import com.valsaro.diagnosticsdk.R;

/**
 * Ringer mode test
 *
 */
public class RingerModeTest extends AbstractTest<EmptyTestParameters> {

    public RingerModeTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {

        // The array order defines the mapping: mode 0 picks the silent string, 1 the vibrate
        // string and 2 the normal string.
        int[] ringerModeValues = new int[]{
                R.string.ringer_mode_silent_value, R.string.ringer_mode_vibrate_value, R.string.ringer_mode_normal_value
        };

        int ringerMode = SettingsReader.getRingerMode(this.context);
        // Any value outside 0..2 falls back to index 0. For example, a mode of -1 or 3 is reported
        // as the silent string, and the array lookup below cannot go out of bounds.
        if (ringerMode < 0 || ringerMode >= ringerModeValues.length) {
            ringerMode = 0;  //Default case
        }

        String ringerModeAsString = this.context.getString(ringerModeValues[ringerMode]);
        return new TestResult(TestStatus.WARNING, ringerModeAsString, parameters, new Result(ringerModeAsString));
    }

    /**
     * Ringer mode test result
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 2473972651472122094L;

        /**
         * Holds the localized string rather than the integer mode, so its text depends on the
         * device language.
         */
        public final String mode;

        public Result(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }
    }
}
