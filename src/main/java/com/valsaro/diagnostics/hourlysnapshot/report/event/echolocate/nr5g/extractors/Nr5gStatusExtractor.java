/*
 * Maps an NR status record to a report entry that carries only the status value. getDataType
 * registers Nr5gStatus as the record class this extractor accepts.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.Nr5gStatus;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gGetStatusEntryData;

public class Nr5gStatusExtractor  extends BaseEchoLocateNr5gExtractor<Nr5gStatus, Nr5gGetStatusEntryData> {

  @Override
  @NonNull
  public DataType<Nr5gStatus> getDataType(){
    return DataType.of(Nr5gStatus.class);
  }

  @NonNull
  @Override
  public Nr5gGetStatusEntryData translateDataToEntryData(@NonNull Nr5gStatus data) {
    Nr5gGetStatusEntryData entryData = new Nr5gGetStatusEntryData();
    entryData.setGetNrStatus(data.getGetNrStatus());
    return entryData;
  }
}
