/*
 * Builds the network-identity entry of the LTE data-metrics report from one NetworkIdentityData
 * record. Scalar identifiers are copied or converted, and the three cells' area, cell and physical
 * ids are packed into a carrier-aggregation list. The Wi-Fi connection state is encoded as a
 * single extended item. The utils that format the timestamp are injected in the constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.NetworkIdentityData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsExtendedItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsNetworkIdentityCaItem;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsNetworkIdentityEntryData;

import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

/**
 * {@link BaseEchoLocateLteExtractor} for {@link NetworkIdentityData}
 * <p/>
 */
public class NetworkIdentityExtractor
        extends BaseEchoLocateLteExtractor<NetworkIdentityData, DataMetricsNetworkIdentityEntryData> {

    /**
     * Wi-Fi state codes written into the extended item, in this order: state could not be
     * obtained, not connected, connected.
     */
    private static final String CANT_OBTAIN_IS_WIFI_CONNECTED = "0";
    private static final String WIFI_NOT_CONNECTED = "1";
    private static final String WIFI_CONNECTED = "2";

    /**
     * Type tag given to the extended item built below.
     */
    private static final Long TYPE = 1L;

    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    public NetworkIdentityExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    @NonNull
    public DataType<NetworkIdentityData> getDataType() {
        return DataType.of(NetworkIdentityData.class);
    }

    @Override
    @NonNull
    public DataMetricsNetworkIdentityEntryData translateDataToEntryData(@NonNull NetworkIdentityData input) {
        DataMetricsNetworkIdentityEntryData data = new DataMetricsNetworkIdentityEntryData();

        data.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(input.getDataMetricsTimestamp()));
        data.setNetworkType(Utils.NumberUtils.toLongObjectOrNull(input.getNetworkType()));
        data.setMcc(input.getMcc());
        data.setMnc(input.getMnc());
        data.setTac(input.getTac());

        // The list always has three entries in a fixed order: primary cell, first secondary cell,
        // then second secondary cell. Each entry is tagged with its index constant, and its last
        // argument is left null. Arrays.asList returns a fixed-size list.
        data.setCA(Arrays.asList(
                new DataMetricsNetworkIdentityCaItem(INDEX_FIRST,
                        input.getLacPCell(),
                        input.getCidPCell(),
                        input.getPciPCell(),
                        null),

                new DataMetricsNetworkIdentityCaItem(INDEX_SECOND,
                        input.getLacSCell(),
                        input.getCidSCell(),
                        input.getPciSCell(),
                        null),

                new DataMetricsNetworkIdentityCaItem(INDEX_THIRD,
                        input.getLacSCell2(),
                        input.getCidSCell2(),
                        input.getPciSCell2(),
                        null)));

        String resultValue;
        Boolean isWifiConnected = input.getIsWifiConnected();
        // The null check has to come first, because the ternary below unboxes the Boolean and
        // would throw NullPointerException on null. For example, null gives "0", false gives "1"
        // and true gives "2".
        if (isWifiConnected == null) {
            resultValue = CANT_OBTAIN_IS_WIFI_CONNECTED;
        } else {
            resultValue = isWifiConnected ? WIFI_CONNECTED : WIFI_NOT_CONNECTED;
        }

        // Exactly one extended item is emitted, at the first index, and it carries the code chosen
        // above.
        data.setExtended(Collections.singletonList(
                new DataMetricsExtendedItem(TYPE,
                        INDEX_FIRST,
                        resultValue,
                        null)));


        return data;
    }
}
