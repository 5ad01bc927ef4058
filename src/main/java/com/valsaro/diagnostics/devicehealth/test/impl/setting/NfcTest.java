/*
 * Reports whether NFC hardware is present and whether it is switched on, and never fails. The
 * default adapter from the NFC system service decides availability, and the adapter's enabled flag
 * decides the state. One of three localized messages (unavailable, enabled or disabled) is chosen
 * from these, and both flags are stored in a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnosticsdk.R;

public class NfcTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public NfcTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on devices without NFC hardware, and the next lines read
        // that as not available.
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();

        boolean available = nfcAdapter != null;
        // The && short-circuits, so isEnabled is never called on a null adapter, and enabled is
        // always false when available is false.
        boolean enabled = available && nfcAdapter.isEnabled();

        int stringResourceId = available
                ? (enabled ? R.string.nfc_enabled : R.string.nfc_disabled)
                : R.string.nfc_unavailable;

        return new TestResult(TestStatus.SUCCESS, context.getString(stringResourceId), testParameters, new Result(available, enabled));
    }

    /**
     * Both flags are exposed through getters; the private constructor means only performTest
     * builds it.
     */
    @VisibleForTesting
    public static class Result extends TestReportData {
        private static final long serialVersionUID = -2832981070323994269L;

        private final boolean available;
        private final boolean enabled;

        public boolean isAvailable() {
            return available;
        }

        public boolean isEnabled() {
            return enabled;
        }

        private Result(boolean available, boolean enabled) {
            this.available = available;
            this.enabled = enabled;
        }
    }
}
