/*
 * Reports call counts from CallSuccessRateUtil. Each run builds a new util, calls calculateData,
 * and copies twelve counters into a Result. The counters come in two parallel groups of six, one
 * plain and one with the Last20 suffix. The status is always SUCCESS with an empty description,
 * and the parameters are only echoed into the TestResult.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.EmptyTestParameters;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.CallSuccessRateUtil;

/**
 * Test that reports call success rate data calculated by CallSuccessRateUtil
 */
public class CallSuccessRateTest extends AbstractTest<EmptyTestParameters> {
    public CallSuccessRateTest(Context context) {
        super(context, EmptyTestParameters.class);
    }

    /**
     * The Result arguments are all ints matched by position, so a swapped pair still compiles.
     * Note that getDroppedNormalCalls fills droppedCalls and
     * getNumOfDroppedNetworkCallsInSuccession fills numOfDroppedCallsInSuccession, and the same
     * holds in the Last20 group.
     */
    private TestResult prepareTestResult(@Nullable EmptyTestParameters parameters, CallSuccessRateUtil.CallSuccessRateModel callSuccessRate) {
        return new TestResult(TestStatus.SUCCESS,
                "",
                parameters,
                new Result(callSuccessRate.getSuccessfulCalls(),
                        callSuccessRate.getDroppedNormalCalls(),
                        callSuccessRate.getDroppedWifiCalls(),
                        callSuccessRate.getNumOfDroppedNetworkCallsInSuccession(),
                        callSuccessRate.getNumOfDroppedWifiCallsInSuccession(),
                        callSuccessRate.getDaysMeasurementInterval(),
                        callSuccessRate.getSuccessfulCallsLast20(),
                        callSuccessRate.getDroppedNormalCallsLast20(),
                        callSuccessRate.getDroppedWifiCallsLast20(),
                        callSuccessRate.getNumOfDroppedNetworkCallsInSuccessionLast20(),
                        callSuccessRate.getNumOfDroppedWifiCallsInSuccessionLast20(),
                        callSuccessRate.getDaysMeasurementIntervalLast20()));
    }

    @Override
    @NonNull
    public TestResult performTest(@Nullable EmptyTestParameters parameters) {
        // A new util is created on each run, so this class keeps no counts between runs.
        CallSuccessRateUtil callSuccessRateDataHelper = new CallSuccessRateUtil();
        CallSuccessRateUtil.CallSuccessRateModel callSuccessRate = callSuccessRateDataHelper.calculateData();

        return prepareTestResult(parameters, callSuccessRate);
    }

    /**
     * Immutable, serializable holder for the twelve counters.
     */
    public static class Result extends AbstractTest.TestReportData {

        private static final long serialVersionUID = 3752781454652234803L;

        /**
         * The first six fields hold the plain group.
         */
        private final int successfulCalls;
        private final int droppedCalls;
        private final int droppedWifiCalls;
        private final int numOfDroppedCallsInSuccession;
        private final int numOfDroppedWifiCallsInSuccession;
        private final int daysMeasurementInterval;


        /**
         * These six fields mirror the plain group for the Last20 values from CallSuccessRateUtil.
         */
        private final int successfulCallsLast20;
        private final int droppedCallsLast20;
        private final int droppedWifiCallsLast20;
        private final int numOfDroppedCallsInSuccessionLast20;
        private final int numOfDroppedWifiCallsInSuccessionLast20;
        private final int daysMeasurementIntervalLast20;

        public int getSuccessfulCalls() {
            return successfulCalls;
        }


        public int getDroppedCalls() {
            return droppedCalls;
        }


        public int getDroppedWifiCalls() {
            return droppedWifiCalls;
        }


        public int getNumOfDroppedCallsInSuccession() {
            return numOfDroppedCallsInSuccession;
        }

        public int getNumOfDroppedWifiCallsInSuccession() {
            return numOfDroppedWifiCallsInSuccession;
        }

        public int getDaysMeasurementInterval() {
            return daysMeasurementInterval;
        }

        public int getSuccessfulCallsLast20() {
            return successfulCallsLast20;
        }

        public int getDroppedCallsLast20() {
            return droppedCallsLast20;
        }

        public int getDroppedWifiCallsLast20() {
            return droppedWifiCallsLast20;
        }

        public int getNumOfDroppedCallsInSuccessionLast20() {
            return numOfDroppedCallsInSuccessionLast20;
        }

        public int getNumOfDroppedWifiCallsInSuccessionLast20() {
            return numOfDroppedWifiCallsInSuccessionLast20;
        }

        public int getDaysMeasurementIntervalLast20() {
            return daysMeasurementIntervalLast20;
        }

        /**
         * This parameter order must stay in step with the positional call in prepareTestResult.
         */
        public Result(int successfulCalls, int droppedCalls, int droppedWifiCalls, int numOfDroppedCallsInSuccession, int numOfDroppedWifiCallsInSuccession, int daysMeasurementInterval, int successfulCallsLast20, int droppedCallsLast20, int droppedWifiCallsLast20, int numOfDroppedCallsInSuccessionLast20, int numOfDroppedWifiCallsInSuccessionLast20, int daysMeasurementIntervalLast20) {
            this.successfulCalls = successfulCalls;
            this.droppedCalls = droppedCalls;
            this.droppedWifiCalls = droppedWifiCalls;
            this.numOfDroppedCallsInSuccession = numOfDroppedCallsInSuccession;
            this.numOfDroppedWifiCallsInSuccession = numOfDroppedWifiCallsInSuccession;
            this.daysMeasurementInterval = daysMeasurementInterval;
            this.successfulCallsLast20 = successfulCallsLast20;
            this.droppedCallsLast20 = droppedCallsLast20;
            this.droppedWifiCallsLast20 = droppedWifiCallsLast20;
            this.numOfDroppedCallsInSuccessionLast20 = numOfDroppedCallsInSuccessionLast20;
            this.numOfDroppedWifiCallsInSuccessionLast20 = numOfDroppedWifiCallsInSuccessionLast20;
            this.daysMeasurementIntervalLast20 = daysMeasurementIntervalLast20;
        }
    }

}
