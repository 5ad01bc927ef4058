package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.lte.converters.EchoLocateLteBaseConverter;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.BaseDataMetricsData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * Base for converters whose source is a list of strings. Index 0 is always read as the data
 * metrics timestamp.
 */
public abstract class BaseDataMetricsConverter<D extends BaseDataMetricsData> extends
        EchoLocateLteBaseConverter<List<String>, D> {

    /**
     * Returned by getExpectedSourceSize for a version with no known layout, and validation then
     * rejects the input.
     */
    public static final int UNKNOWN_SOURCE_SIZE = -1;
    /**
     * Passed to toLong as the fallback for the timestamp at index 0.
     */
    private static final long DEFAULT_TIMESTAMP = -2L;

    /**
     * Check if API version is supported by converter and majore data source versions are equal.
     *
     * @param rawData raw data source for conversion
     * @return true if data source sizes match.
     */
    private boolean validate(List<String> rawData) {
        // Checks run in order: version supported, layout known, exact size. Any failure logs the
        // values and makes convertRawData return null.
        if (!isSupportedApiVersions()) {
            Timber.e("Unsupported API Version: " + apiVersion + ". Converter: %s",
                    this.getClass().getSimpleName());
            return false;
        }
        if (UNKNOWN_SOURCE_SIZE == getExpectedSourceSize()) {
            Timber.e("API Version: " + apiVersion + " is not supported. Converter: %s. Values: " +
                    "%s", this.getClass().getSimpleName(), Arrays.toString(rawData.toArray()));
            return false;
        }
        // The size must match exactly, and extra trailing entries are rejected too. For example,
        // 12 entries against a layout of 8 fail.
        if (rawData.size() != getExpectedSourceSize()) {
            Timber.e("API Version: " + apiVersion + ". Source list size: %d, expected: %d. " +
                            "Converter: %s. Values: %s.", rawData.size(), getExpectedSourceSize(),
                    this.getClass().getSimpleName(), Arrays.toString(rawData.toArray()));
            return false;
        }
        return true;
    }

    /**
     * @param rawData   raw data source for conversion
     * @param timestamp timestamp for conversion
     * @return data for publication
     */
    @Nullable
    @Override
    public D convertRawData(List<String> rawData, long timestamp) {
        if (validate(rawData)) {
            // convertAfterValidation is declared non-null; a null here would throw on the next
            // line.
            D convertedData = convertAfterValidation(rawData, timestamp);
            convertedData.setDataMetricsTimestamp(Utils.NumberUtils.toLong(rawData.get(0), Long.valueOf(DEFAULT_TIMESTAMP)));
            return convertedData;
        }
        return null;
    }

    @NonNull
    public abstract D convertAfterValidation(List<String> rawData, long timestamp);

    /**
     * @return expected size of data source for converted after validation logic is applied
     */
    public abstract int getExpectedSourceSize();

    /**
     * Method allows to restrict unsupported API versions for specific converter implementation.
     *
     * @return true if current API is expected to be supported.
     */
    public boolean isSupportedApiVersions() {
        // By default every version is accepted, including UNKNOWN_VERSION. Subclasses override
        // this to refuse versions.
        return true;
    }
}
