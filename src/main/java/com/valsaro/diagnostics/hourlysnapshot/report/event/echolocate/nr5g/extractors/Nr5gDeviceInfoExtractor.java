package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.extractors;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault.NrDeviceInfoData;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data.Nr5gDeviceInfoEntryData;
import com.valsaro.pr.androidcommon.object.Verify;

/**
 * Extracts data from the NrDeviceInfoData DAO of the ContinuaManager.
 * Parses the data and returns details as a {@link Nr5gDeviceInfoEntryData} object.
 *
 */

public class Nr5gDeviceInfoExtractor extends BaseEchoLocateNr5gExtractor<NrDeviceInfoData, Nr5gDeviceInfoEntryData> {

  /**
   * Gets data type.
   *
   * @return the data type
   */
  @NonNull
  @Override
  public DataType<NrDeviceInfoData> getDataType() {
    return DataType.of(NrDeviceInfoData.class);
  }

  /**
   * Get default device info data in case we can't get from database.
   *
   * @return Nr5gDeviceInfoEntryData with all fields with empty strings
   */
  public Nr5gDeviceInfoEntryData getDefaultDeviceInfoData() {
    // This is a placeholder for when no row is found. All six arguments are empty strings rather
    // than null.
    return new Nr5gDeviceInfoEntryData("", "", "", "", "", "");
  }

  /**
   * Translate data to data type.
   *
   * @param data the data
   * @return the Nr5gDeviceInfoEntryData
   */
  @NonNull
  @Override
  public Nr5gDeviceInfoEntryData translateDataToEntryData(@NonNull NrDeviceInfoData data) {
    // Only IMEI, IMSI, MSISDN and UUID are set. Any other fields of the entry keep the no-arg
    // constructor's defaults.
    Nr5gDeviceInfoEntryData response = new Nr5gDeviceInfoEntryData();

    String imei = data.getIMEI();
    // A value flagged by Verify.isEmpty is stored as an empty string, the same placeholder
    // getDefaultDeviceInfoData uses. A missing identifier therefore looks alike on both paths.
    response.setIMEI(Verify.isEmpty(imei) ? "" : imei);

    String imsi = data.getIMSI();
    response.setIMSI(Verify.isEmpty(imsi) ? "" : imsi);

    String msisdn = data.getMSISDN();
    response.setMSISDN(Verify.isEmpty(msisdn) ? "" : msisdn);

    String uuid = data.getUUID();
    response.setUUID(Verify.isEmpty(uuid) ? "" : uuid);
    return response;
  }
}
