/*
 * Builds call-quality statistics from the phone's call log. calculateData fetches up to the 100
 * most recent call records from the data-collection store, newest first, and prepareModel turns
 * that list into a CallSuccessRateModel. Each figure is computed twice, once over the first 100
 * entries and once over the first 20, by private counters that all walk the list from index 0 up
 * to the window limit. Calls are split by isWifiCall, and a dropped call is one with status
 * FAILED_BY_DROP or FAILED_TO_ESTABLISH. The model holds the twelve counts, exposes only getters,
 * and derives the success rates from them on demand.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valsaro.diagnostics.devicehealth.test.impl.setting.CallSuccessRateTest;
import com.valsaro.diagnostics.frameworks.datacollection.DataCollectionProvider;
import com.valsaro.diagnostics.frameworks.datacollection.IDataCollection;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.IData;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.CallStatus;
import com.valsaro.diagnostics.frameworks.datacollection.modules.calllog.IUserPhoneCallInfo;
import com.valsaro.diagnostics.frameworks.hydra.utils.DataCollectionUtil;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Consumer;
import com.valsaro.diagnostics.frameworks.tmocommons.function.Predicate;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class CallSuccessRateUtil {

    /**
     * Serializable snapshot of the counts for two windows. Fields without the Last20 suffix cover
     * up to the 100 newest calls, and the Last20 fields cover up to 20. The rates are not stored
     * but computed from these counts each time they are asked for.
     */
    public static class CallSuccessRateModel implements Serializable {

        /**
         * Window sizes, given as the maximum number of leading list entries to examine; a shorter
         * list is examined in full.
         */
        public enum DataLimit {

            LAST_20(20),
            LAST_100(100);

            private final int limit;

            DataLimit(int limit) {
                this.limit = limit;
            }

            public int getLimit() {
                return limit;
            }

        }

        /**
         * Rate reported when a window has no successful or dropped calls, so the division by the
         * total is never attempted with zero.
         */
        private static final float RATE_NO_CALLS = 0.0f;

        /**
         * Deserialization requires this value to match the one in the stream, so changing it makes
         * previously serialized models unreadable.
         */
        private static final long serialVersionUID = -2209822498299114734L;

        /**
         * ENDED calls over both transports, Wi-Fi and non-Wi-Fi together, in the 100-call window.
         */
        private int successfulCalls;
        /**
         * Counts both FAILED_BY_DROP and FAILED_TO_ESTABLISH statuses.
         */
        private int droppedNormalCalls; // Not wifi
        private int droppedWifiCalls;
        /**
         * Length of the longest run of consecutive dropped non-Wi-Fi calls in the window; any
         * other entry, including a dropped Wi-Fi call, breaks the run.
         */
        private int numOfDroppedNetworkCallsInSuccession;
        private int numOfDroppedWifiCallsInSuccession;
        /**
         * Whole days between now and the start of the last call in the window, never negative.
         */
        private final int daysMeasurementInterval;
        private int successfulCallsLast20;
        private int droppedNormalCallsLast20; // Not wifi
        private int droppedWifiCallsLast20;
        private int numOfDroppedNetworkCallsInSuccessionLast20;
        private int numOfDroppedWifiCallsInSuccessionLast20;
        private final int daysMeasurementIntervalLast20;

        /**
         * Arguments must follow the field order exactly, the six 100-window values first and then
         * the six 20-window values. All are plain ints, so a swapped pair still compiles.
         */
        public CallSuccessRateModel(int successfulCalls,
                                    int droppedNormalCalls,
                                    int droppedWifiCalls,
                                    int numOfDroppedNetworkCallsInSuccession,
                                    int numOfDroppedWifiCallsInSuccession,
                                    int daysMeasurementInterval,
                                    int successfulCallsLast20,
                                    int droppedNormalCallsLast20,
                                    int droppedWifiCallsLast20,
                                    int numOfDroppedNetworkCallsInSuccessionLast20,
                                    int numOfDroppedWifiCallsInSuccessionLast20,
                                    int daysMeasurementIntervalLast20) {
            this.successfulCalls = successfulCalls;
            this.droppedNormalCalls = droppedNormalCalls;
            this.droppedWifiCalls = droppedWifiCalls;
            this.numOfDroppedNetworkCallsInSuccession = numOfDroppedNetworkCallsInSuccession;
            this.numOfDroppedWifiCallsInSuccession = numOfDroppedWifiCallsInSuccession;
            this.daysMeasurementInterval = daysMeasurementInterval;
            this.successfulCallsLast20 = successfulCallsLast20;
            this.droppedNormalCallsLast20 = droppedNormalCallsLast20;
            this.droppedWifiCallsLast20 = droppedWifiCallsLast20;
            this.numOfDroppedNetworkCallsInSuccessionLast20 = numOfDroppedNetworkCallsInSuccessionLast20;
            this.numOfDroppedWifiCallsInSuccessionLast20 = numOfDroppedWifiCallsInSuccessionLast20;
            this.daysMeasurementIntervalLast20 = daysMeasurementIntervalLast20;
        }

        /**
         * All-zero model used when no data is available; hasData returns false and both rates
         * return 0.
         */
        public static CallSuccessRateModel createEmpty() {
            return new CallSuccessRateModel(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }

        /**
         * Rebuilds a model from a stored test result in constructor order, mapping the result's
         * dropped-call getters onto the non-Wi-Fi dropped fields.
         */
        public static CallSuccessRateModel createFromTestResult(CallSuccessRateTest.Result result) {
            return new CallSuccessRateModel(result.getSuccessfulCalls(),
                    result.getDroppedCalls(),
                    result.getDroppedWifiCalls(),
                    result.getNumOfDroppedCallsInSuccession(),
                    result.getNumOfDroppedWifiCallsInSuccession(),
                    result.getDaysMeasurementInterval(),
                    result.getSuccessfulCallsLast20(),
                    result.getDroppedCallsLast20(),
                    result.getDroppedWifiCallsLast20(),
                    result.getNumOfDroppedCallsInSuccessionLast20(),
                    result.getNumOfDroppedWifiCallsInSuccessionLast20(),
                    result.getDaysMeasurementIntervalLast20());
        }

        /**
         * Percentage of calls in the 100-window that were not dropped. For 18 successful, 1
         * dropped non-Wi-Fi and 1 dropped Wi-Fi call, 2 of 20 calls are unsuccessful, giving 100 -
         * 0.1 * 100 = 90. Calls whose status is neither ENDED nor one of the two failure statuses
         * never reach these counters, so they do not affect the rate.
         */
        public float calculateCallSuccessRate() {
            int numberOfUnsuccessfulCalls = droppedNormalCalls + droppedWifiCalls;
            int total = successfulCalls + numberOfUnsuccessfulCalls;
            // The float cast keeps the fraction from being truncated to zero by integer division.
            return total > 0 ? (100 - ((float) numberOfUnsuccessfulCalls / total) * 100) : RATE_NO_CALLS;
        }

        /**
         * Same formula applied to the 20-call window counts.
         */
        public float calculateCallSuccessRateForLast20Calls() {
            int numberOfUnsuccessfulCalls = droppedNormalCallsLast20 + droppedWifiCallsLast20;
            int total = successfulCallsLast20 + numberOfUnsuccessfulCalls;
            return total > 0 ? (100 - ((float) numberOfUnsuccessfulCalls / total) * 100) : RATE_NO_CALLS;
        }

        public int getDaysMeasurementInterval() {
            return daysMeasurementInterval;
        }

        public int getDaysMeasurementIntervalLast20() {
            return daysMeasurementIntervalLast20;
        }

        public int getDroppedNormalCalls() {
            return droppedNormalCalls;
        }

        public int getDroppedNormalCallsLast20() {
            return droppedNormalCallsLast20;
        }

        public int getDroppedWifiCalls() {
            return droppedWifiCalls;
        }

        public int getDroppedWifiCallsLast20() {
            return droppedWifiCallsLast20;
        }

        public int getNumOfDroppedNetworkCallsInSuccession() {
            return numOfDroppedNetworkCallsInSuccession;
        }

        public int getNumOfDroppedNetworkCallsInSuccessionLast20() {
            return numOfDroppedNetworkCallsInSuccessionLast20;
        }

        public int getNumOfDroppedWifiCallsInSuccession() {
            return numOfDroppedWifiCallsInSuccession;
        }

        public int getNumOfDroppedWifiCallsInSuccessionLast20() {
            return numOfDroppedWifiCallsInSuccessionLast20;
        }

        public int getSuccessfulCalls() {
            return successfulCalls;
        }

        public int getSuccessfulCallsLast20() {
            return successfulCallsLast20;
        }

        /**
         * Checks only the 100-window counts. The 20-window is a prefix of the same list, so it
         * cannot hold calls that the larger window lacks.
         */
        public boolean hasData() {
            return successfulCalls + droppedNormalCalls + droppedWifiCalls > 0;
        }

        @Override
        public String toString() {
            // Includes only some of the counts, plus the derived 100-window rate.
            return "CallSuccessRateModel{" +
                "successfulCalls=" + successfulCalls +
                ", droppedNormalCalls=" + droppedNormalCalls +
                ", callsSuccessRate=" + calculateCallSuccessRate() +
                '}';
        }

    }

    /**
     * Returns the age in whole days of the last call inside the window. That call is the oldest
     * only when the list is sorted newest first, as calculateData requests. With 50 calls and
     * LAST_20 it reads index 19, and a start time 36 hours ago gives 1 because toDays truncates.
     * An empty list yields 0.
     */
    private static int calculateDaysMeasurementInterval(List<IUserPhoneCallInfo> phoneCallInfoList, CallSuccessRateModel.DataLimit dataLimit) {
        int interval = 0;
        if (!phoneCallInfoList.isEmpty()) {
            int maxSize = dataLimit.getLimit();
            int size = phoneCallInfoList.size();
            // Shrinks the window to the list size so the index stays in range for short lists.
            if (size < maxSize) {
                maxSize = size;
            }
            long currentTime = System.currentTimeMillis();
            long callTime = phoneCallInfoList.get(maxSize - 1).getStartTime();
            interval = (int) TimeUnit.MILLISECONDS.toDays(currentTime - callTime);
        }
        // A start time later than now produces a negative difference, which is reported as 0.
        return interval >= 0 ? interval : 0;
    }

    /**
     * Counts non-Wi-Fi calls with exactly the given status among the first limit entries. Wi-Fi
     * calls are counted by countWiFiCallsType instead, so the two counters never overlap.
     */
    private static int countCallsType(List<IUserPhoneCallInfo> phoneCallInfoList,
                                      CallStatus callStatus,
                                      CallSuccessRateModel.DataLimit dataLimit) {
        int counter = 0;
        int size = phoneCallInfoList.size();
        int maxSize = dataLimit.getLimit();
        // Both bounds are checked, so a list shorter than the limit is read fully without an index
        // error.
        for (int i = 0; i < maxSize && i < size; i++) {
            IUserPhoneCallInfo phoneCallInfo = phoneCallInfoList.get(i);
            if (!phoneCallInfo.isWifiCall() && phoneCallInfo.getCallStatus().equals(callStatus)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Finds the longest streak of consecutive entries that are dropped calls and also pass the
     * predicate. For network drops, the sequence dropped, dropped, ended, dropped gives 2. A
     * dropped Wi-Fi call between two network drops also resets the streak, because the predicate
     * fails and the else branch runs.
     */
    private static int countNumOfDroppedCallsInSuccession(List<IUserPhoneCallInfo> phoneCallInfoList,
                                                          CallSuccessRateModel.DataLimit dataLimit,
                                                          Predicate<IUserPhoneCallInfo> isMatchingPredicate) {
        int currentSuccessionCounter = 0;
        int maxSuccessionCounter = 0;
        int size = phoneCallInfoList.size();
        int maxSize = dataLimit.getLimit();
        for (int i = 0; i < maxSize && i < size; i++) {
            IUserPhoneCallInfo phoneCallInfo = phoneCallInfoList.get(i);
            boolean isDroppedCall = phoneCallInfo.getCallStatus().equals(CallStatus.FAILED_BY_DROP)
                    || phoneCallInfo.getCallStatus().equals(CallStatus.FAILED_TO_ESTABLISH);
            if (isDroppedCall && isMatchingPredicate.test(phoneCallInfo)) {
                currentSuccessionCounter++;
                // The maximum is updated while the run is still growing, so a streak that reaches
                // the end of the window is still recorded.
                if (currentSuccessionCounter > maxSuccessionCounter) {
                    maxSuccessionCounter = currentSuccessionCounter;
                }
            } else {
                currentSuccessionCounter = 0;
            }
        }
        return maxSuccessionCounter;
    }

    private static int countNumOfDroppedNetworkCallsInSuccession(List<IUserPhoneCallInfo> phoneCallInfoList,
                                                                 CallSuccessRateModel.DataLimit dataLimit) {
        // Only non-Wi-Fi entries can extend a run; any Wi-Fi entry ends it.
        int result = countNumOfDroppedCallsInSuccession(phoneCallInfoList, dataLimit, new Predicate<IUserPhoneCallInfo>() {
            @Override
            public boolean test(IUserPhoneCallInfo callInfo) {
                return !callInfo.isWifiCall();
            }
        });
        Timber.d("countNumOfDroppedNetworkCallsInSuccession() result: " + result + ".");
        return result;
    }

    private static int countNumOfDroppedWifiCallsInSuccession(List<IUserPhoneCallInfo> phoneCallInfoList,
                                                              CallSuccessRateModel.DataLimit dataLimit) {
        // Mirror of the network variant: Wi-Fi entries extend a run and non-Wi-Fi ones end it.
        int result = countNumOfDroppedCallsInSuccession(phoneCallInfoList, dataLimit, new Predicate<IUserPhoneCallInfo>() {
            @Override
            public boolean test(IUserPhoneCallInfo callInfo) {
                return callInfo.isWifiCall();
            }
        });
        Timber.d("countNumOfDroppedWifiCallsInSuccession() result: " + result + ".");
        return result;
    }

    /**
     * Counterpart of countCallsType that counts only Wi-Fi calls with the given status.
     */
    private static int countWiFiCallsType(List<IUserPhoneCallInfo> phoneCallInfoList,
                                          CallStatus callStatus,
                                          CallSuccessRateModel.DataLimit dataLimit) {
        int counter = 0;
        int size = phoneCallInfoList.size();
        int maxSize = dataLimit.getLimit();
        for (int i = 0; i < maxSize && i < size; i++) {
            IUserPhoneCallInfo phoneCallInfo = phoneCallInfoList.get(i);
            if (phoneCallInfo.isWifiCall() && phoneCallInfo.getCallStatus().equals(callStatus)) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Assumes the list is ordered newest first, because the window counters and the day interval
     * all take entries from index 0 onward. With fewer than 20 entries both windows cover the same
     * calls, so the two sets of figures match. Each helper makes its own pass over the list, so
     * building the model takes several passes of at most 100 entries.
     */
    public static CallSuccessRateModel prepareModel(List<IUserPhoneCallInfo> phoneCallInfoList) {

        // Successful calls combine both transports, while dropped calls are kept split by
        // transport below.
        int successfulCalls = countCallsType(phoneCallInfoList,
                CallStatus.ENDED, CallSuccessRateModel.DataLimit.LAST_100)
                + countWiFiCallsType(phoneCallInfoList,
                CallStatus.ENDED, CallSuccessRateModel.DataLimit.LAST_100);
        int droppedNormalCalls = countCallsType(phoneCallInfoList,
                CallStatus.FAILED_BY_DROP, CallSuccessRateModel.DataLimit.LAST_100)
                + countCallsType(phoneCallInfoList, CallStatus.FAILED_TO_ESTABLISH,
                CallSuccessRateModel.DataLimit.LAST_100);
        int droppedWifiCalls = countWiFiCallsType(phoneCallInfoList,
                CallStatus.FAILED_BY_DROP, CallSuccessRateModel.DataLimit.LAST_100)
                + countWiFiCallsType(phoneCallInfoList, CallStatus.FAILED_TO_ESTABLISH,
                CallSuccessRateModel.DataLimit.LAST_100);

        // numOfDroppedNetworkCallsInSuccession
        int numOfDroppedNetworkCallsInSuccession = countNumOfDroppedNetworkCallsInSuccession(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_100);
        // numOfDroppedWifiCallsInSuccession
        int numOfDroppedWifiCallsInSuccession = countNumOfDroppedWifiCallsInSuccession(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_100);

        int daysMeasurementInterval = calculateDaysMeasurementInterval(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_100);

        /////////////////////////////////////////////////////
        // Last 20

        int successfulCallsLast20 = countCallsType(phoneCallInfoList,
                CallStatus.ENDED, CallSuccessRateModel.DataLimit.LAST_20)
                + countWiFiCallsType(phoneCallInfoList,
                CallStatus.ENDED, CallSuccessRateModel.DataLimit.LAST_20);
        int droppedNormalCallsLast20 = countCallsType(phoneCallInfoList,
                CallStatus.FAILED_BY_DROP, CallSuccessRateModel.DataLimit.LAST_20)
                + countCallsType(phoneCallInfoList, CallStatus.FAILED_TO_ESTABLISH,
                CallSuccessRateModel.DataLimit.LAST_20);
        int droppedWifiCallsLast20 = countWiFiCallsType(phoneCallInfoList,
                CallStatus.FAILED_BY_DROP, CallSuccessRateModel.DataLimit.LAST_20)
                + countWiFiCallsType(phoneCallInfoList,
                CallStatus.FAILED_TO_ESTABLISH, CallSuccessRateModel.DataLimit.LAST_20);
        int numOfDroppedNetworkCallsInSuccessionLast20 = countNumOfDroppedNetworkCallsInSuccession(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_20);
        int numOfDroppedWifiCallsInSuccessionLast20 = countNumOfDroppedWifiCallsInSuccession(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_20);
        int daysMeasurementIntervalLast20 = calculateDaysMeasurementInterval(phoneCallInfoList, CallSuccessRateModel.DataLimit.LAST_20);

        return new CallSuccessRateModel(successfulCalls,
                droppedNormalCalls,
                droppedWifiCalls,
                numOfDroppedNetworkCallsInSuccession,
                numOfDroppedWifiCallsInSuccession,
                daysMeasurementInterval,
                successfulCallsLast20,
                droppedNormalCallsLast20,
                droppedWifiCallsLast20,
                numOfDroppedNetworkCallsInSuccessionLast20,
                numOfDroppedWifiCallsInSuccessionLast20,
                daysMeasurementIntervalLast20);
    }

    /**
     * Queries the store and delegates to prepareModel. A missing provider or an empty result
     * returns the all-zero model instead.
     */
    public CallSuccessRateModel calculateData() {
        Timber.d("calculateData()");
        IDataCollection dataCollection = DataCollectionProvider.getProvider();
        if (dataCollection == null) {
            return CallSuccessRateModel.createEmpty();
        }

        final CallSuccessRateModel.DataLimit dataLimit = CallSuccessRateModel.DataLimit.LAST_100;
        // Sorts by the startTime column in descending order (false means not ascending) and caps
        // the result at 100 rows, giving prepareModel the newest-first order it relies on.
        Consumer<QueryBuilder<? extends IData, ?>> queryBuilderConsumer = queryBuilder -> {
            queryBuilder.orderBy("startTime", false).limit((long) dataLimit.getLimit());
        };
        List<IUserPhoneCallInfo> IUserPhoneCallInfoList = DataCollectionUtil
                .getEntries(dataCollection, IUserPhoneCallInfo.class, queryBuilderConsumer);

        Timber.d("IUserPhoneCallInfoList.size = " + IUserPhoneCallInfoList.size());
        // Returns the empty model early; prepareModel would also produce all zeros for an empty
        // list, so the result is the same.
        if (IUserPhoneCallInfoList.isEmpty()) {
            return CallSuccessRateModel.createEmpty();
        }

        return prepareModel(IUserPhoneCallInfoList);
    }

}
