package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.datametrics.EndcLteLog;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.EndcLteLogEntryData;

/**
 * Extracts data from the {@link EndcLteLog} DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link EndcLteLogEntryData} object.
 *
 */

public class EndcLteLogExtractor extends BaseEchoLocateNr5gExtractor<EndcLteLog, EndcLteLogEntryData> {

  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<EndcLteLog> getDataType() {
    return DataType.of(EndcLteLog.class);
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the EndcLteLogEntryData
   */
  @NonNull
  @Override
  public EndcLteLogEntryData translateDataToEntryData(@NonNull EndcLteLog data) {
    // Fields are copied unchanged except the timestamp. It goes through the LTE extractor helper,
    // so 5G and LTE entries share one timestamp formatting routine.
    EndcLteLogEntryData response = new EndcLteLogEntryData();
    response.setAnchorLteCid(data.getAnchorLteCid());
    response.setAnchorLtePci(data.getAnchorLtePci());
    response.setEndcCapability(data.getEndcCapability());
    response.setLteRrcState(data.getLteRrcState());
    response.setNetworkType(data.getNetworkType());
    // A new helper is created on every call here, whereas Nr5gLocationExtractor uses an injected
    // one.
    response.setTimestamp(new EchoLocateLteExtractorUtils().formatTimestamp(data.getTimestamp()));
    return response;
  }
}
