/*
 * Converts a collected trigger record into a report entry with the trigger app, id and delay, plus
 * a timestamp formatted by the injected utilities. It also offers a separate method that builds an
 * entry from empty strings and zeros.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrTriggerData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gTriggerEntryData;

import javax.inject.Inject;

public class Nr5gTriggerExtractor  extends BaseEchoLocateNr5gExtractor<NrTriggerData, Nr5gTriggerEntryData> {

  @Inject public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

  /**
   * Injection in the constructor sets echoLocateLteExtractorUtils before translateDataToEntryData
   * can dereference it.
   */
  public Nr5gTriggerExtractor() {
    super();
    Injection.instance().getComponent().inject(this);
  }

  @Override @NonNull public DataType<NrTriggerData> getDataType() {
    return DataType.of(NrTriggerData.class);
  }

  /**
   * Builds an entry through the five-argument constructor with empty strings and zeros instead of
   * copying a record. Each call returns a new object.
   */
  public Nr5gTriggerEntryData getDefaultDeviceInfoData() {
    return new Nr5gTriggerEntryData("","",0,"",0);
  }

  @NonNull @Override
  public Nr5gTriggerEntryData translateDataToEntryData(@NonNull NrTriggerData data) {
    Nr5gTriggerEntryData entryData = new Nr5gTriggerEntryData();
    // The timestamp comes from getTriggerTimestamp rather than an event timestamp getter, and it
    // is the only value that is formatted.
    entryData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getTriggerTimestamp()));
    entryData.setTriggerApp(data.getTriggerApp());
    entryData.setTriggerId(data.getTriggerId());
    entryData.setTriggerDelay(data.getTriggerDelay());
    return entryData;
  }
}
