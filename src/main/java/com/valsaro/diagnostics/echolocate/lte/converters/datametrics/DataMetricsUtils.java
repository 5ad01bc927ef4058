/*
 * Parses Data Metric strings into ints, logging and substituting a fallback instead of throwing
 * when a value cannot be read.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import javax.inject.Inject;

import timber.log.Timber;

public class DataMetricsUtils {

    public static final int DEFAULT_VAL = -2;
    public static final int LTE_NETWORK_TYPE_VAL = 1;
    private static final String DEFAULT_DATA_NAME = "DEFAULT_DATA_NAME";

    @Inject
    public DataMetricsUtils() {
    }

    public int parseInt(String source) {
        return parseInt(source, DEFAULT_DATA_NAME, DEFAULT_VAL);
    }

    public int parseInt(String source, String dataName) {
        return parseInt(source, dataName, DEFAULT_VAL);
    }

    /**
     * For example "42" yields 42, while "4.2", "abc" or null are logged with dataName and yield
     * defalutVal; the shorter overloads pass DEFAULT_VAL, which is -2.
     */
    public int parseInt(String source, String dataName, int defalutVal) {
        try {
            int result = Integer.parseInt(source);
            return result;
        } catch (NumberFormatException | NullPointerException e) {
            Timber.e("Can't parse Data Metric value %s to integer from %s", source, dataName);
            return defalutVal;
        }
    }
}
