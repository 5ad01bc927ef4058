package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcUplinkLog;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.EndcUplinkLogEntryData;

/**
 * Extracts data from the {@link EndcUplinkLog} DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link EndcUplinkLogEntryData} object.
 *
 */

public class EndcUplinkLogExtractor extends BaseEchoLocateNr5gExtractor<EndcUplinkLog, EndcUplinkLogEntryData> {


  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<EndcUplinkLog> getDataType() {
    return DataType.of(EndcUplinkLog.class);
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the EndcUplinkLogEntryData
   */
  @NonNull
  @Override
  public EndcUplinkLogEntryData translateDataToEntryData(@NonNull EndcUplinkLog data) {
    // Only the uplink network, network type and timestamp are carried over. The timestamp uses the
    // same LTE helper as EndcLteLogExtractor, so both entries are formatted alike.
    EndcUplinkLogEntryData response = new EndcUplinkLogEntryData();
    response.setUplinkNetwork(data.getUplinkNetwork());
    response.setNetworkType(data.getNetworkType());
    response.setTimestamp(new EchoLocateLteExtractorUtils().formatTimestamp(data.getTimestamp()));
    return response;
  }
}
