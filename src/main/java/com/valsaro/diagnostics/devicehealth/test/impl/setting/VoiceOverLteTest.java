/*
 * Works out a VoLTE status in two steps through VoiceOverLteUtils: first the LTE voice support
 * flag, then, only if that flag is set, the voice call type read with the context. The status
 * becomes a localized sentence and a Result holding its lowercase label. The test is reported as
 * SUCCESS in every case, so callers must read the status from the text or the Result rather than
 * from the TestStatus.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.network.VoiceOverLteUtils;
import com.valsaro.diagnosticsdk.R;

import timber.log.Timber;

/**
 *
 * The VoLTE test class. It performs the Voice Over LTE test based on the two RIL calls of ril.ims.ltevoicesupport
 * and voicecall_type and displays the results.
 *
 */

public class VoiceOverLteTest extends AbstractTest<EmptyTestParameters> {

    /**
     * toString gives the lowercase label that is used both in the result text and in Result.
     */
    public enum VolteStatus {
        ENABLED("enabled"),
        DISABLED("disabled"),
        UNKNOWN("unknown");

        private String name;

        VolteStatus(String whichStatus) {
            name = whichStatus;
        }

        @NonNull
        public String toString() {
            return name;
        }
    }


    public static class Result extends TestReportData {
        private static final long serialVersionUID = -3044645637154985228L;

        public final String volteStatus;

        /**
         * Stores the label rather than the enum constant, so a serialized report carries
         * "enabled", "disabled" or "unknown".
         */
        public Result(VolteStatus volteStatus) {
            this.volteStatus = volteStatus.toString();
        }
    }

    public VoiceOverLteTest(@NonNull Context context) {
        super(context, EmptyTestParameters.class);
    }

    @Override
    @NonNull
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        VolteStatus volteStatus;

        Timber.i("Checking ril.ims.ltevoicesupport flag...");
        boolean lteVoiceSupport = VoiceOverLteUtils.isLteVoiceSupported();

        Timber.i("LTE voice support: " + lteVoiceSupport);

        // Without LTE voice support the call type is never read and the status is UNKNOWN.
        if (!lteVoiceSupport) {
            volteStatus = VolteStatus.UNKNOWN;
            Timber.i("VoLTE status: " + volteStatus.toString());
            return buildTestResult(volteStatus, testParameters);
        }

        Timber.i("Checking voicecall_type flag...");
        int voiceCallType = VoiceOverLteUtils.readVoiceCallType(context);

        Timber.i("VoLTE value: " + String.valueOf(voiceCallType));

        volteStatus = convertVoiceCallTypeToVolteStatus(voiceCallType);

        Timber.i("VoLTE status: " + volteStatus.toString());

        return buildTestResult(volteStatus, testParameters);
    }

    private TestResult buildTestResult(VolteStatus volteStatus, EmptyTestParameters testParameters) {
        String resultText;
        // UNKNOWN uses its own string resource; both resources take the label as their format
        // argument.
        if (VolteStatus.UNKNOWN == volteStatus) {
            resultText = context.getString(R.string.voice_over_lte_test_result_status_description, volteStatus.toString());
        } else {
            resultText = context.getString(R.string.voice_over_lte_test_result_description, volteStatus.toString());
        }
        // TestStatus is SUCCESS on every path; only the text and the Result differ between
        // statuses.
        return new TestResult(TestStatus.SUCCESS, resultText, testParameters,
                new Result(volteStatus));
    }

    /**
     * Example: 0 gives ENABLED and 1 gives DISABLED, while any other value, such as -1 or 2, gives
     * UNKNOWN.
     */
    private VolteStatus convertVoiceCallTypeToVolteStatus(int voiceCallType) {
        switch (voiceCallType) {
            case 0:
                return VolteStatus.ENABLED;
            case 1:
                return VolteStatus.DISABLED;
            default:
                return VolteStatus.UNKNOWN;
        }
    }
}
