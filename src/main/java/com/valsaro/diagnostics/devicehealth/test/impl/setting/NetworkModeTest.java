/*
 * Reports the preferred radio network mode and the list of available modes through
 * RILConstantsWrapper. The constructor calls RILConstantsWrapper.init() once per test instance,
 * before any performTest call reads from the wrapper. performTest always returns SUCCESS, prints
 * the preferred mode as a plain number and puts both values into a Result.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;

import java.util.ArrayList;
import java.util.Locale;

public class NetworkModeTest extends AbstractTest<EmptyTestParameters> {

    @SuppressWarnings("WeakerAccess")
    public NetworkModeTest(Context context) {
        super(context, EmptyTestParameters.class);
        RILConstantsWrapper.init();
    }

    @NonNull
    @Override
    public TestResult performTest(@NonNull EmptyTestParameters testParameters) {
        int preferredNetworkType = RILConstantsWrapper.getPreferredNetworkType(context);
        ArrayList<Integer> availableNetworkTypes = RILConstantsWrapper.getAvailableNetworkTypes();

        // The details show only the raw integer mode; nothing here maps it to a readable name.
        String resultDetails = String.format(Locale.getDefault(), "Preferred network mode is %d", preferredNetworkType);
        Result result = new Result(preferredNetworkType, availableNetworkTypes);

        return new TestResult(TestStatus.SUCCESS, resultDetails, testParameters, result);
    }

    public static class Result extends TestReportData {
        private static final long serialVersionUID = -1866384718078325417L;

        public final int preferredNetworkType;
        public final ArrayList<Integer> availableNetworkTypes;

        @SuppressWarnings("WeakerAccess")
        public Result(int preferredNetworkType, ArrayList<Integer> availableNetworkTypes) {
            this.preferredNetworkType = preferredNetworkType;
            this.availableNetworkTypes = availableNetworkTypes;
        }
    }
}
