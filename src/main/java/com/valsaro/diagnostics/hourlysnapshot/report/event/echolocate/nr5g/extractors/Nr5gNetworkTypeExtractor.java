/*
 * Turns a collected NR data network type record into a report entry that holds that type and a
 * formatted event timestamp. getDataType names the record class routed here. The formatting
 * utilities are injected from the component during construction.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.Nr5gDataNetworkTypeData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gDataNetworkTypeEntryData;

import javax.inject.Inject;

public class Nr5gNetworkTypeExtractor extends
    BaseEchoLocateNr5gExtractor<Nr5gDataNetworkTypeData, Nr5gDataNetworkTypeEntryData> {


  @Inject public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;
  /**
   * Injecting inside the constructor guarantees that echoLocateLteExtractorUtils is set before
   * translateDataToEntryData, which calls formatTimestamp on it, can run.
   */
  public Nr5gNetworkTypeExtractor() {
    super();
    Injection.instance().getComponent().inject(this);
  }

  @Override @NonNull public DataType<Nr5gDataNetworkTypeData> getDataType() {
    return DataType.of(Nr5gDataNetworkTypeData.class);
  }
  @NonNull @Override
  public Nr5gDataNetworkTypeEntryData translateDataToEntryData(
      @NonNull Nr5gDataNetworkTypeData data) {
    Nr5gDataNetworkTypeEntryData entryData = new Nr5gDataNetworkTypeEntryData();
    entryData.setGetDataNetworkType(data.getGetDataNetworkType());
    entryData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getEventTimestamp()));
    return entryData;
  }
}
