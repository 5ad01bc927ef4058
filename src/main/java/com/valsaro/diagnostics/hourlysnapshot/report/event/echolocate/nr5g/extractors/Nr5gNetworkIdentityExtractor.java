/*
 * Converts a collected NR network identity record into its report entry. getDataType tells the
 * base extractor which record class this one accepts. translateDataToEntryData copies the MCC,
 * MNC, network type, primary cell id and three PCI values, and formats the event timestamp through
 * the injected utilities.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.NrNetworkIdentityData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.GetNetworkIdentityEntryData;

import javax.inject.Inject;

public class Nr5gNetworkIdentityExtractor extends
    BaseEchoLocateNr5gExtractor<NrNetworkIdentityData, GetNetworkIdentityEntryData> {

  @Inject public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;
  /**
   * Injection runs inside the constructor, right after super(), so the utility field is set before
   * any caller can reach translateDataToEntryData, which dereferences it.
   */
  public Nr5gNetworkIdentityExtractor() {
    super();
    Injection.instance().getComponent().inject(this);
  }

  @Override @NonNull public DataType<NrNetworkIdentityData> getDataType() {
    return DataType.of(NrNetworkIdentityData.class);
  }

  @NonNull @Override
  public GetNetworkIdentityEntryData translateDataToEntryData(
      @NonNull NrNetworkIdentityData data) {
    // Each record gets a new entry. Only the timestamp is transformed; every other value goes
    // straight from its getter to the matching setter.
    GetNetworkIdentityEntryData entryData = new GetNetworkIdentityEntryData();
    entryData.setMCC(data.getMCC());
    entryData.setMNC(data.getMNC());
    entryData.setNetworkType(data.getNetworkType());
    entryData.setPrimaryCid(data.getPrimaryCid());
    entryData.setPrimaryPci(data.getPrimaryPci());
    entryData.setSecondaryPci(data.getSecondaryPci());
    entryData.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getEventTimestamp()));
    entryData.setThirdPci(data.getThirdPci());
    return entryData;
  }
}
