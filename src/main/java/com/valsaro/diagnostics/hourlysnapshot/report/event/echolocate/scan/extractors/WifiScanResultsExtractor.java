/*
 * Builds the Wi-Fi scan entries that go with a cell scan record. extract uses the DAO container's
 * query builder to look up every stored WifiScanResultsData row whose measureDate column equals
 * the cell record's measure date. It then maps each row through translateDataToEntryData, keeping
 * query order. A database failure is logged and yields an empty list rather than an exception, so
 * callers cannot tell a failed query from a scan with no Wi-Fi results.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors;

import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.echolocate.scan.data.WifiScanResultsData;
import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.accessapi.DataType;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.data.WifiScanResultsEntryData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** This class is used for converting scanner data models into gson-representable data objects */
public class WifiScanResultsExtractor {
  /**
   * The dao must hold a DAO for WifiScanResultsData; data supplies only the measure date used as
   * the match key.
   */
  public List<WifiScanResultsEntryData> extract(final CellInfoData data, IDaoContainer dao) {

    final List<WifiScanResultsEntryData> result = new ArrayList<>();

    // Starts empty so that, when the query throws, the loop below runs with nothing to add.
    List<WifiScanResultsData> resultList = new ArrayList<>();
    try {
      resultList =
          dao.getDao(DataType.of(WifiScanResultsData.class))
              .queryBuilder()
              .where()
              .eq("measureDate", data.getMeasureDate())
              .query();
    } catch (final SQLException e) {
      // Logs the cell record's string form along with the exception, then processing continues.
      Timber.e(
          e, "Couldn't query WifiScanResultsData for CellInfoData " + data);
    }

    for (final WifiScanResultsData scanResultData : resultList) {
      result.add(translateDataToEntryData(scanResultData));
    }

    return result;
  }

  /**
   * Text fields are copied as they are, and numeric fields pass through toLongObjectOrNull, so
   * each becomes a Long object or null. The beacon timestamp is stored unchanged in the entry's
   * timestamp field.
   */
  public WifiScanResultsEntryData translateDataToEntryData(final WifiScanResultsData data) {
    final WifiScanResultsEntryData result = new WifiScanResultsEntryData();
    result.setBSSID(data.getBssid());
    result.setBSSLoad(data.getBssLoad());
    result.setCapabilities(data.getCapabilities());
    result.setCenterFreq0(Utils.NumberUtils.toLongObjectOrNull(data.getCenterFreq0()));
    result.setCenterFreq1(Utils.NumberUtils.toLongObjectOrNull(data.getCenterFreq1()));
    result.setChannelMode(data.getChannelMode());
    result.setChannelWidth(Utils.NumberUtils.toLongObjectOrNull(data.getChannelWidth()));
    result.setFrequency(Utils.NumberUtils.toLongObjectOrNull(data.getFrequency()));
    result.setLevel(Utils.NumberUtils.toLongObjectOrNull(data.getLevel()));
    result.setSSID(data.getSsid());
    result.setOperatorFriendlyName(data.getOperatorFriendlyName());
    result.setPassportNetwork(Utils.NumberUtils.toLongObjectOrNull(data.getPassportNetwork()));
    result.setTimestamp(data.getBeaconTimestamp());
    return result;
  }
}
