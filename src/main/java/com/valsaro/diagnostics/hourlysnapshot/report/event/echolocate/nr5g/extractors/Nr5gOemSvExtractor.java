/*
 * Maps a device software version record to its report entry by copying the Android version, build
 * name, custom version, radio version and SV value field for field. No timestamp is formatted, so
 * this extractor needs no constructor and no injected utilities.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrOemSvData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gOEMSVEntryData;

public class Nr5gOemSvExtractor  extends BaseEchoLocateNr5gExtractor<NrOemSvData, Nr5gOEMSVEntryData> {

  @Override
  @NonNull
  public DataType<NrOemSvData> getDataType(){
    return DataType.of(NrOemSvData.class);
  }

  @NonNull
  @Override
  public Nr5gOEMSVEntryData translateDataToEntryData(@NonNull NrOemSvData data) {
    Nr5gOEMSVEntryData entryData = new Nr5gOEMSVEntryData();
    entryData.setAndroidVersion(data.getAndroidVersion());
    entryData.setBuildName(data.getBuildName());
    entryData.setCustomVersion(data.getCustomVersion());
    entryData.setRadioVersion(data.getRadioVersion());
    entryData.setSV(data.getSV());
    return entryData;
  }
}
