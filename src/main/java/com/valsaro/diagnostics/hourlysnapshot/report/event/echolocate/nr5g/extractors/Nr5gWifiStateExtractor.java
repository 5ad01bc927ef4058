/*
 * Maps a Wi-Fi state record to a report entry that holds only that state. getDataType names
 * NrWifiStateData as the record class routed here, and no timestamp is formatted, so no utilities
 * are injected.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrWifiStateData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gWiFiStateEntryData;

public class Nr5gWifiStateExtractor extends BaseEchoLocateNr5gExtractor<NrWifiStateData, Nr5gWiFiStateEntryData> {

  @Override
  @NonNull
  public DataType<NrWifiStateData> getDataType(){
    return DataType.of(NrWifiStateData.class);
  }

  @NonNull
  @Override
  public Nr5gWiFiStateEntryData translateDataToEntryData(@NonNull NrWifiStateData data) {
    Nr5gWiFiStateEntryData entryData = new Nr5gWiFiStateEntryData();
    entryData.setGetWiFiState(data.getGetWiFiState());
    return entryData;
  }
}
