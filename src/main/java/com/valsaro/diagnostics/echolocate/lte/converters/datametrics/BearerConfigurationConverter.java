package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.BearerConfigurationData;

import java.util.List;

import javax.inject.Inject;

/**
 * Class converts list of string Bearer Configuration raw data into self-contain data object ready
 * for publication.
 * Mapping of messages indexes to data fields:
 * <p>
 * 0   Timestamp  ms  0 to X  1 ms      timestamp recorded in Android (the processor) for the start of the echo Locate
 * 1   Network type   ­	-2 to 6/7/8
 * 2   Number of active bearers   number  0 to X 1  ­ depending on the capabilities of the device
 * 3   QCI of bearer 1or default bearer   ­ 0 to X 1  before the value 255, report "unknown"
 * 4   Name (APN) of bearer 1   character string
 * 5   QCI of bearer 2   ­ 0 to X   0  255 - - report "no bearer 2"
 * 6   Name (APN) of bearer 2   character string
 * 7   QCI of bearer 3   ­ 0 to X   0  255 - - report "no bearer 3"
 * 8   Name (APN) of bearer 3   character string - - "no bearer 3"
 * 9   QCI of bearer 4   ­ 0 to X   0  255 - - report "no bearer 4"
 * 10  Name (APN) of bearer 4   character string - - "no bearer 4"
 */

public class BearerConfigurationConverter extends BaseDataMetricsConverter<BearerConfigurationData> {
    /**
     * -2 stands for an unparseable network type and for an unparseable QCI alike.
     */
    public final static Integer NUMBERS_OF_ACTIVE_BEARERS_UNAVAILABLE_VALUE = -2;
    public final static Integer QCI_UNAVAILABLE_VALUE = NUMBERS_OF_ACTIVE_BEARERS_UNAVAILABLE_VALUE;
    private static final String DATA_NAME = "BearerConfiguration";
    /**
     * Indices 0 to 10 hold the timestamp, network type, bearer count, then a QCI and APN pair for
     * each of four bearers.
     */
    private static final int SOURCE_SIZE = 11;

    @Inject
    public DataMetricsUtils dataMetricsUtils;

    public BearerConfigurationConverter() {
        Injection.instance().getComponent().inject(this);
    }

    @Override
    public int getExpectedSourceSize() {
        // Versions 1 and 3 share the 11-entry layout. Any other version gets UNKNOWN_SOURCE_SIZE
        // and fails validation.
        if (apiVersion == DataMetricsWrapper.ApiVersion.VERSION_1
                || apiVersion == DataMetricsWrapper.ApiVersion.VERSION_3) {
            return SOURCE_SIZE;
        }
        return UNKNOWN_SOURCE_SIZE;
    }

    @Override
    public boolean isSupportedApiVersions() {
        // UNKNOWN_VERSION is refused here, whereas CommonRfConfigurationConverter has a layout for
        // it.
        return apiVersion != DataMetricsWrapper.ApiVersion.UNKNOWN_VERSION;
    }

    @NonNull
    @Override
    public BearerConfigurationData convertAfterValidation(List<String> rawData, long timestamp) {
        BearerConfigurationData data = new BearerConfigurationData(timestamp);
        data.setNetworkType(dataMetricsUtils.parseInt(rawData.get(1), DATA_NAME, NUMBERS_OF_ACTIVE_BEARERS_UNAVAILABLE_VALUE));
        // With no explicit default this falls back to DataMetricsUtils.DEFAULT_VAL, which is also
        // -2.
        data.setNumberOfActiveBearers(dataMetricsUtils.parseInt(rawData.get(2), DATA_NAME));
        data.setBearer1QCI(dataMetricsUtils.parseInt(rawData.get(3), DATA_NAME, QCI_UNAVAILABLE_VALUE));
        // APN entries are stored as given, with no parsing or default, so empty strings pass
        // through.
        data.setBearer1APN(rawData.get(4));
        data.setBearer2QCI(dataMetricsUtils.parseInt(rawData.get(5), DATA_NAME, QCI_UNAVAILABLE_VALUE));
        data.setBearer2APN(rawData.get(6));
        data.setBearer3QCI(dataMetricsUtils.parseInt(rawData.get(7), DATA_NAME, QCI_UNAVAILABLE_VALUE));
        data.setBearer3APN(rawData.get(8));
        data.setBearer4QCI(dataMetricsUtils.parseInt(rawData.get(9), DATA_NAME, QCI_UNAVAILABLE_VALUE));
        data.setBearer4APN(rawData.get(10));
        return data;
    }
}
