/*
 * Turns one raw API sample into an EchoLocateNr5gBaseData subtype: convert rejects null input,
 * records the API version from the id, delegates the mapping to the subclass's convertRawData, and
 * stamps the id on any non-null result.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gId;

import timber.log.Timber;

/**
 * Base converter class
 * Extend to add calculations and modifications
 */
public abstract class EchoLocateNr5gBaseConverter<S, D extends EchoLocateNr5gBaseData> {
    /**
     * Kept across calls: it starts unknown and changes only when an id carries a non-null version,
     * so a later id without one reuses the last version seen, which also appears in the
     * null-source log.
     */
    public DataMetricsWrapper.ApiVersion apiVersion = DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION;

    @Nullable
    public D convert(S data, long collectionTimestampNs, EchoLocateNr5gId echoLocateId) {
        D convertedData;
        if (data == null) {
            Timber.e("Source is null. API version: %s. Converter: %s", apiVersion, getClass().getSimpleName());
            return null;
        }
        apiVersion = echoLocateId.getApiVersion() != null ? echoLocateId.getApiVersion() : apiVersion;

        convertedData = convertRawData(data, collectionTimestampNs);
        if (convertedData != null) {
            convertedData.setEchoLocateNr5gId(echoLocateId);
        }
        return convertedData;
    }

    /**
     * Converts the raw source data
     *
     * @param data data from the API
     * @return the converted data object
     */
    @Nullable
    public abstract D convertRawData(S data, long collectionTimestampNs);
}
