/*
 * Turns a raw list of string fields into a typed data-metrics record for the current apiVersion.
 * convertRawData runs validate first and returns null in three cases: the version is unsupported,
 * getExpectedSourceSize reports UNKNOWN_SOURCE_SIZE, or the list length differs. Otherwise the
 * subclass builds the record, and this class then sets its data-metrics timestamp from field 0.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.nr5G.converters.EchoLocateNr5gBaseConverter;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gBaseDataMetricsData;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public abstract class Nr5gBaseDataMetricsConverter<D extends Nr5gBaseDataMetricsData> extends EchoLocateNr5gBaseConverter<List<String>, D>
{

    /**
     * Returned by getExpectedSourceSize when the current apiVersion has no known field layout;
     * validate rejects any input in that case.
     */
    public static final int UNKNOWN_SOURCE_SIZE = -1;

    private static final long DEFAULT_TIMESTAMP = -2L;

    @NonNull
    public abstract D convertAfterValidation(List<String> source, long triggerId);

    public abstract int getExpectedSourceSize();

    public boolean isSupportedApiVersions() {
        return true;
    }

    private boolean validate(List<String> source) {
        if(!isSupportedApiVersions()) {
            Timber.e("Unsupported API Version: " + apiVersion + ". Converter: %s", getClass().getSimpleName());
            return false;
        }
        if(UNKNOWN_SOURCE_SIZE == getExpectedSourceSize()) {
            Timber.e("API Version: " + apiVersion + " is not supported. Converter: %s. Values: %s", getClass().getSimpleName(), Arrays.toString(source.toArray()));
            return false;
        }
        // The length must match exactly: with an expected size of 11, a list of 10 or 12 fields is
        // logged and rejected.
        if(source.size() != getExpectedSourceSize()) {
            Timber.e("API Version: " + apiVersion + ". Source list size: %d, expected: %d. Converter: %s. Values: %s.",
                     source.size(), getExpectedSourceSize(), getClass().getSimpleName(), Arrays.toString(source.toArray()));
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public D convertRawData(List<String> source, long triggerId) {
        if(!validate(source)) {
            return null;
        }

        D data = convertAfterValidation(source, triggerId);

        // Field 0 holds the timestamp; DEFAULT_TIMESTAMP of -2 is passed as the fallback for when
        // it does not parse as a long.
        data.setDataMetricsTimestamp(Utils.NumberUtils.toLong(source.get(0), DEFAULT_TIMESTAMP));

        return data;
    }
}
