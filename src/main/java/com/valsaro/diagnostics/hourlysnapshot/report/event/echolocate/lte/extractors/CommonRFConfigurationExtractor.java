/*
 * Turns the stored common RF configuration row for one EchoLocate LTE id into the report's common
 * RF entry, reached through BaseEchoLocateLteExtractor.extract. The constructor asks the
 * application's Dagger component to fill the utils field, which translateDataToEntryData needs to
 * format the timestamp. All other values are copied field by field: numeric ones pass through
 * NumberUtils.toLongObjectOrNull, and the APN name is copied unchanged.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.lte.data.datametrics.CommonRfConfigurationData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils.NumberUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data.DataMetricsCommonRfConfigurationEntryData;

import javax.inject.Inject;

public class CommonRFConfigurationExtractor extends BaseEchoLocateLteExtractor<CommonRfConfigurationData, DataMetricsCommonRfConfigurationEntryData> {

    /**
     * The field must be public because the generated members injector assigns it directly. It
     * stays null until the constructor's inject call has run.
     */
    @Inject
    public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

    public CommonRFConfigurationExtractor() {
        Injection.instance().getComponent().inject(this);
    }

    @NonNull
    @Override
    public DataType<CommonRfConfigurationData> getDataType() {
        return DataType.of(CommonRfConfigurationData.class);
    }

    @NonNull
    @Override
    public DataMetricsCommonRfConfigurationEntryData translateDataToEntryData(@NonNull CommonRfConfigurationData data) {
        DataMetricsCommonRfConfigurationEntryData translatedData = new DataMetricsCommonRfConfigurationEntryData();

        translatedData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getDataMetricsTimestamp()));
        // Network type is sent as a Long here, while the bearer configuration entry sends it as a
        // String.
        translatedData.setNetworkType(NumberUtils.toLongObjectOrNull(data.getNetworkType()));
        translatedData.setTransmissionMode(NumberUtils.toLongObjectOrNull(data.getTransmissionMode()));
        translatedData.setAntennaConfigurationRx(NumberUtils.toLongObjectOrNull(data.getAntennaConfigurationRx()));
        // Getter and setter spellings differ in places, such as getAntennaConfigurationTx into
        // setAntennaConfigurationtx and getFeIcic into setFelCIC. Each pair is matched by hand, so
        // check both sides when renaming.
        translatedData.setAntennaConfigurationtx(NumberUtils.toLongObjectOrNull(data.getAntennaConfigurationTx()));
        translatedData.setReceiverDiversity(NumberUtils.toLongObjectOrNull(data.getReceiverDiversity()));
        translatedData.setRRCstate(NumberUtils.toLongObjectOrNull(data.getRrcState()));
        translatedData.setPCCschedulingRate(NumberUtils.toLongObjectOrNull(data.getPccSchedulingRate()));
        translatedData.setFelCIC(NumberUtils.toLongObjectOrNull(data.getFeIcic()));
        translatedData.setCRSIC(NumberUtils.toLongObjectOrNull(data.getCrsIc()));
        translatedData.setAPNname(data.getApnName());
        translatedData.setLTEuLaa(NumberUtils.toLongObjectOrNull(data.getLteuLaa()));
        return translatedData;
    }
}
