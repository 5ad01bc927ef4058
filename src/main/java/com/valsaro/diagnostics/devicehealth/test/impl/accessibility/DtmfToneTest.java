/*
 * Reports whether DTMF tones are enabled by reading the setting through SettingsReader. It returns
 * a WARNING-status result whose message is the localized enabled or disabled string and whose
 * report data holds the flag.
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

public class DtmfToneTest extends AbstractTest<EmptyTestParameters> {

    public DtmfToneTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters parameters) {
        boolean enabled = SettingsReader.isDtmfToneEnabled(context);
        // The status is WARNING whichever way the setting is; only the message and the Result flag
        // differ between the two cases.
        return new TestResult(
                TestStatus.WARNING,
                context.getString(enabled ? R.string.dtmf_tone_enabled : R.string.dtmf_tone_disabled),
                parameters,
                new Result(enabled));
    }

    /**
     * Report payload holding the raw flag read from settings, next to the localized message in the
     * TestResult.
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = -57926426613880077L;

        public final boolean enabled;

        public Result(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
