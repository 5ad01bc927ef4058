package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrConnectedWifiData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gConnectedWifiStatusEntryData;

/**
 * Extracts data from the NrConnectedWifiData DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link Nr5gConnectedWifiStatusEntryData} object.
 *
 */

public class Nr5gConnectedWifiExtractor extends BaseEchoLocateNr5gExtractor<NrConnectedWifiData, Nr5gConnectedWifiStatusEntryData> {

  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<NrConnectedWifiData> getDataType() {
    return DataType.of(NrConnectedWifiData.class);
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the Nr5gConnectedWifiStatusEntryData
   */
  @NonNull
  @Override
  public Nr5gConnectedWifiStatusEntryData translateDataToEntryData(@NonNull NrConnectedWifiData data) {
    // Every value is copied exactly as read, with no empty-string substitution of the kind the
    // device info extractor applies. Whatever the stored row holds, including null, reaches the
    // entry unchanged, and no timestamp is set.
    Nr5gConnectedWifiStatusEntryData response = new Nr5gConnectedWifiStatusEntryData();
    response.setAccessPointUpTime(data.getAccessPointUpTime());
    response.setBSSID(data.getBSSID());
    response.setBSSLoad(data.getBSSLoad());
    response.setCapabilities(data.getCapabilities());
    response.setCenterFreq0(data.getCenterFreq0());
    response.setCenterFreq1(data.getCenterFreq1());
    response.setChannelMode(data.getChannelMode());
    response.setChannelWidth(data.getChannelWidth());
    response.setFrequency(data.getFrequency());
    response.setOperatorFriendlyName(data.getOperatorFriendlyName());
    response.setPassportNetwork(data.getPassportNetwork());
    response.setRssiLevel(data.getRssiLevel());
    response.setSSID(data.getSSID());

    return response;
  }
}
