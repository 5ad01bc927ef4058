package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrLocationData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.extractors.EchoLocateLteExtractorUtils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gLocationEntryData;

import javax.inject.Inject;

/**
 * Extracts data from the NrLocationData DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link Nr5gLocationEntryData} object.
 *
 */

public class Nr5gLocationExtractor extends BaseEchoLocateNr5gExtractor<NrLocationData, Nr5gLocationEntryData> {

  @Inject
  public EchoLocateLteExtractorUtils echoLocateLteExtractorUtils;

  /**
   * Injection runs in the constructor, so echoLocateLteExtractorUtils is set before any translate
   * call. Without it, the timestamp line would throw a NullPointerException.
   */
  public Nr5gLocationExtractor() {
    Injection.instance().getComponent().inject(this);
  }

  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<NrLocationData> getDataType() {
    return DataType.of(NrLocationData.class);
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the Nr5gLocationEntryData
   */
  @NonNull
  @Override
  public Nr5gLocationEntryData translateDataToEntryData(@NonNull NrLocationData data) {
    Nr5gLocationEntryData response = new Nr5gLocationEntryData();
    // The entry timestamp comes from getLocationTimestamp, formatted with the same helper the log
    // extractors use. The remaining location values are copied unchanged.
    response.setTimestamp(echoLocateLteExtractorUtils.formatTimestamp(data.getLocationTimestamp()));
    response.setAltitude(data.getAltitude());
    response.setAltitudePrecision(data.getAltitudePrecision());
    response.setLatitude(data.getLatitude());
    response.setLongitude(data.getLongitude());
    response.setPrecision(data.getPrecision());
    response.setLocationAge(data.getLocationAge());
    return response;
  }
}
