/*
 * Maps a UI log record to its report entry by copying the 5G configuration status, data
 * transmission, UI network type, antenna bar count and network type, then formatting the record's
 * timestamp.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.UiLog;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.UiLogEntryData;

public class UiLogExtractor extends BaseEchoLocateNr5gExtractor<UiLog,UiLogEntryData> {
  @Override
  @NonNull
  public DataType<UiLog> getDataType() {
    return DataType.of(UiLog.class);
  }

  @NonNull
  @Override
  public UiLogEntryData translateDataToEntryData(@NonNull UiLog data) {
    UiLogEntryData uiLogEntryData = new UiLogEntryData();
    uiLogEntryData.setUi5gConfigurationStatus(data.getUi5gConfigurationStatus());
    uiLogEntryData.setUiDataTransmission(data.getUiDataTransmission());
    uiLogEntryData.setUiNetworkType(data.getUiNetworkType());
    uiLogEntryData.setUiNumberOfAntennaBars(data.getUiNumberOfAntennaBars());
    uiLogEntryData.setNetworkType(data.getNetworkType());
    // The formatter is constructed per call rather than injected, which keeps this extractor free
    // of constructor injection. The source is getTimestamp, not an event timestamp getter.
    uiLogEntryData.setTimestamp(new EchoLocateLteExtractorUtils().formatTimestamp(data.getTimestamp()));
    return uiLogEntryData;
  }
}
