package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;

import java.util.List;

import javax.inject.Inject;

/**
 * Class converts list of string CommonRfConfiguration raw data into self-contain data object ready
 * for publication. There are two different possible result structures depend on API version.
 * <p>
 * Mapping of messages indexes to data fields:
 * <p>
 * API NA, without available DM values for API Version
 * 0 Timestamp   ms   0 to X   1 ms       timestamp recorded in Android (the processor) for the start
 * of the EchoLocate
 * 1 Network type    ­ -2 to 6/7/8
 * 2 Transmission mode   Mode [1… 4] # 1  None selected
 * 2 Signal (SISO, SIMO, MIMO)
 * 3 Antenna configuration Rx    - 1  None selected
 * ­ value returned by the modem converted to
 * standard MIMO Open Loop Spatial
 * Multiplexing (2x2 MIMO, 4x4
 * MIMO, etc.)
 * <p>
 * 4 Antenna configuration Tx    - 1  None selected
 * ­ value returned by the modem converted to
 * Tx diversity (SIMO, 1x2 MIMO,
 * 1x4 MIMO, etc.)
 * 5 Receiver diversity   ­ Disabled, Enabled  - 0  Disabled, 1 = Enabled
 * ­ report bit identifying if support
 * for two or more receiver antennas
 * is enabled or not
 * 6 RRC State   ­ Connected/idle/­disabled  - -2  Connected/idle=1
 * 7 PCC Scheduling Rate   ms   0 to X   1 ms   LTE_CELL_INFO_BASE message defines 0 to 10, GW 14.15
 * and 32 shall be supported.
 * If a value outside this range is reported it shall be converted to unsigned integer.
 * 8 Frontend ICIC   4 byte   0 to X   -   Only available when values are at RF card
 * 9 CCRS maximum interference cancelation   4 byte   0 to X   -   Only available when values are at
 * RF card
 * 10 Name (APN) of Platform Camped   Char   name of APN   -   Only available on a 5G device
 * 11 LTEU LAA
 * <p>
 * API 1/3, without available DM values for API Version
 * 0 Timestamp   ms   0 to X   1 ms       timestamp recorded in Android (the processor) for the start
 * of the EchoLocate
 * 1 Network type    ­ -2 to 6/7/8
 * 2 Transmission mode   Mode [1… 4] # 1  None selected
 * 2 Signal (SISO, SIMO, MIMO)
 * 3 Antenna configuration Rx    - 1  None selected
 * ­ value returned by the modem converted to
 * standard MIMO Open Loop Spatial
 * Multiplexing (2x2 MIMO, 4x4
 * MIMO, etc.)
 * <p>
 * 4 Antenna configuration Tx    - 1  None selected
 * ­ value returned by the modem converted to
 * Tx diversity (SIMO, 1x2 MIMO,
 * 1x4 MIMO, etc.)
 * 5 Receiver diversity   ­ Disabled, Enabled  - 0  Disabled, 1 = Enabled
 * ­ report bit identifying if support
 * for two or more receiver antennas
 * is enabled or not
 * 6 RRC State   ­ Connected/idle/­disabled  - -2  Connected/idle=1
 * 7 LTEU LAA
 */

public class CommonRfConfigurationConverter extends BaseDataMetricsConverter<CommonRfConfigurationData> {

    /**
     * Used only to name the source in parse-failure logs.
     */
    private final String DATA_NAME = "CommonRfConfiguration";
    /**
     * Without a version the source has 12 entries, adding PCC scheduling rate, FE ICIC, CRS IC and
     * APN name before LTEU LAA. Versions 1 and 3 carry 8 entries.
     */
    private static final int SOURCE_SIZE_VERSION_NA = 12;
    private static final int SOURCE_SIZE_VERSION_1 = 8;
    private static final int SOURCE_SIZE_VERSION_3 = 8;

    @Inject
    public DataMetricsUtils dataMetricsUtils;

    public CommonRfConfigurationConverter() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public int getExpectedSourceSize() {
        // UNKNOWN_VERSION has its own 12-entry layout and passes validation, since
        // isSupportedApiVersions is not overridden. Any other enum value gets UNKNOWN_SOURCE_SIZE
        // and is rejected.
        switch (apiVersion) {
            case UNKNOWN_VERSION:
                return SOURCE_SIZE_VERSION_NA;
            case VERSION_1:
            case VERSION_3:
                return SOURCE_SIZE_VERSION_1;
            default:
                return UNKNOWN_SOURCE_SIZE;
        }
    }

    @NonNull
    @Override
    public CommonRfConfigurationData convertAfterValidation(List<String> rawData, long timestamp) {
        // These cases must match getExpectedSourceSize. Versions falling to the default are
        // already refused by validation, so that branch is not reached through convertRawData;
        // called directly, it returns an object holding only the timestamp.
        switch (apiVersion) {
            case UNKNOWN_VERSION:
                return convertUnknownVersion(rawData, timestamp);
            case VERSION_1:
            case VERSION_3:
                return convertKnownVersions(rawData, timestamp);
            default:
                return new CommonRfConfigurationData(timestamp);
        }
    }

    /**
     * Version-less layout: index 7 is the PCC scheduling rate, 8 is FE ICIC, 9 is CRS IC, 10 is
     * the APN name and 11 is LTEU LAA. Every unparseable number becomes -2.
     */
    private CommonRfConfigurationData convertUnknownVersion(List<String> rawData, long timestamp) {
        CommonRfConfigurationData data = new CommonRfConfigurationData(timestamp);
        data.setNetworkType(dataMetricsUtils.parseInt(rawData.get(1), DATA_NAME));
        data.setTransmissionMode(dataMetricsUtils.parseInt(rawData.get(2), DATA_NAME));
        data.setAntennaConfigurationRx(dataMetricsUtils.parseInt(rawData.get(3), DATA_NAME));
        data.setAntennaConfigurationTx(dataMetricsUtils.parseInt(rawData.get(4), DATA_NAME));
        data.setReceiverDiversity(dataMetricsUtils.parseInt(rawData.get(5), DATA_NAME));
        data.setRrcState(dataMetricsUtils.parseInt(rawData.get(6), DATA_NAME));
        data.setPccSchedulingRate(dataMetricsUtils.parseInt(rawData.get(7), DATA_NAME));
        data.setFeIcic(dataMetricsUtils.parseInt(rawData.get(8), DATA_NAME));
        data.setCrsIc(dataMetricsUtils.parseInt(rawData.get(9), DATA_NAME));
        // The APN name is copied as given, with no parsing or default.
        data.setApnName(rawData.get(10));
        data.setLteuLaa(dataMetricsUtils.parseInt(rawData.get(11), DATA_NAME));
        return data;
    }

    /**
     * Versions 1 and 3 drop indices 7 to 10 of the version-less layout, so LTEU LAA moves from
     * index 11 to 7. The PCC rate, ICIC, CRS IC and APN stay unset.
     */
    private CommonRfConfigurationData convertKnownVersions(List<String> rawData, long timestamp) {
        CommonRfConfigurationData data = new CommonRfConfigurationData(timestamp);
        // Indices 1 to 6 mean the same in both layouts.
        data.setNetworkType(dataMetricsUtils.parseInt(rawData.get(1), DATA_NAME));
        data.setTransmissionMode(dataMetricsUtils.parseInt(rawData.get(2), DATA_NAME));
        data.setAntennaConfigurationRx(dataMetricsUtils.parseInt(rawData.get(3), DATA_NAME));
        data.setAntennaConfigurationTx(dataMetricsUtils.parseInt(rawData.get(4), DATA_NAME));
        data.setReceiverDiversity(dataMetricsUtils.parseInt(rawData.get(5), DATA_NAME));
        data.setRrcState(dataMetricsUtils.parseInt(rawData.get(6), DATA_NAME));
        data.setLteuLaa(dataMetricsUtils.parseInt(rawData.get(7), DATA_NAME));
        return data;
    }
}
