package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrActiveNetworkData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gActiveNetworkEntryData;

/**
 * Extracts data from the NrActiveNetworkData DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link Nr5gActiveNetworkEntryData} object.
 *
 */

public class Nr5gActiveNetworkExtractor extends BaseEchoLocateNr5gExtractor<NrActiveNetworkData, Nr5gActiveNetworkEntryData> {

  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<NrActiveNetworkData> getDataType() {
    // The class given here must match the type parameter, since the base class uses it to fetch
    // the DAO it queries.
    return DataType.of(NrActiveNetworkData.class);
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the Nr5gActiveNetworkEntryData
   */
  @NonNull
  @Override
  public Nr5gActiveNetworkEntryData translateDataToEntryData(@NonNull NrActiveNetworkData data) {
    // Only the active-network value is copied. Unlike the log extractors, no timestamp is set on
    // this entry.
    Nr5gActiveNetworkEntryData response = new Nr5gActiveNetworkEntryData();
    response.setGetActiveNetwork(data.getGetActiveNetwork());
    return response;
  }
}
