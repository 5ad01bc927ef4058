/*
 * Builds NrNetworkIdentityData from an 11-field list for API versions 1 and 3.
 * getExpectedSourceSize tells the base class's validation which length to accept. Only after that
 * passes does convertAfterValidation pick fields by index and parse the numeric ones through the
 * injected DataMetricsUtils, tagging each with a field name.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrNetworkIdentityData;

import java.util.List;

import javax.inject.Inject;

public class Nr5gNetworkIdentityConverter extends Nr5gBaseDataMetricsConverter<NrNetworkIdentityData> {

    private static final String DATA_NAME_NETWORK_IDENTITY = "NetworkIdentity";

    private static final String DATA_NAME_PRIMARY_PCI = "PrimaryPci";
    private static final String DATA_NAME_SECONDARY_PCI = "SecondaryPci";
    private static final String DATA_NAME_THIRD_PCI = "ThirdPci";
    private static final String DATA_NAME_PRIMARY_CID = "PrimaryCid";

    /**
     * Versions 1 and 3 share the same 11-field layout; the unknown version expects 14 fields.
     */
    private static final int SOURCE_SIZE_VERSION_1 = 11;
    private static final int SOURCE_SIZE_VERSION_3 = 11;
    private static final int SOURCE_SIZE_VERSION_NA = 14;

    @Inject
    public DataMetricsUtils dataMetricsUtils;

    public Nr5gNetworkIdentityConverter() {
        // Fills dataMetricsUtils at construction, so it is set before any conversion parses
        // fields.
        Injection.instance().getComponent().inject(this);
    }

    /**
     * Reads indices 1, 2, 3, 6, 7, 8 and 10, skipping 4, 5 and 9; index 10 is the last element of
     * an 11-field list. MCC and MNC stay strings, the other fields become ints, and triggerId
     * doubles as the event timestamp.
     */
    private NrNetworkIdentityData convertKnownVersions(List<String> source, long triggerId) {
        NrNetworkIdentityData data = new NrNetworkIdentityData(triggerId);
        data.setEventTimestamp(triggerId);
        data.setNetworkType(dataMetricsUtils.parseInt(source.get(1), DATA_NAME_NETWORK_IDENTITY));
        data.setMCC(source.get(2));
        data.setMNC(source.get(3));
        data.setPrimaryCid(dataMetricsUtils.parseInt(source.get(6), DATA_NAME_PRIMARY_CID));
        data.setPrimaryPci(dataMetricsUtils.parseInt(source.get(7), DATA_NAME_PRIMARY_PCI));
        data.setSecondaryPci(dataMetricsUtils.parseInt(source.get(8), DATA_NAME_SECONDARY_PCI));
        data.setThirdPci(dataMetricsUtils.parseInt(source.get(10), DATA_NAME_THIRD_PCI));
        return data;
    }

    @Override
    public int getExpectedSourceSize() {
        switch (apiVersion) {
            case UNKNOWN_VERSION:
                return SOURCE_SIZE_VERSION_NA;
            case VERSION_1:
                return SOURCE_SIZE_VERSION_1;
            case VERSION_3:
                return SOURCE_SIZE_VERSION_3;
            default:
                return UNKNOWN_SOURCE_SIZE;
        }
    }

    @Override
    @NonNull
    public NrNetworkIdentityData convertAfterValidation(List<String> source, long triggerId) {
        // A 14-field list under UNKNOWN_VERSION passes validation but lands here and yields a
        // record holding only the triggerId.
        switch ((apiVersion)) {
            default:
                return new NrNetworkIdentityData(triggerId);
            case VERSION_1:
            case VERSION_3:
                return convertKnownVersions(source, triggerId);
        }
    }
}
