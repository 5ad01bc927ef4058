/*
 * Converts one scanned CellInfoData record into a CellInfoEntryData ready for Gson output.
 * Identifiers are copied as they are, numeric fields become nullable Double objects, and the
 * timestamp is formatted with an injected date formatter. The constructor fills that formatter
 * through the app's Dagger component, so it has to run before any conversion. Two slots of the
 * signal arrays are then overwritten with the record's own location delay and altitude before the
 * arrays are stored as lists.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.extractors;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.echolocate.scan.data.CellInfoData;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithTimezone;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.data.CellInfoEntryData;

import java.util.Arrays;

import javax.inject.Inject;

/** This class is used for converting scanner data models into gson-representable data objects */
public class CellInfoExtractor {

  /**
   * Slot in the first signal array that receives the altitude; the array needs at least three
   * elements, or the write throws ArrayIndexOutOfBoundsException.
   */
  private static final int LOCATION_ALTITUDE_INDEX = 2;
  /**
   * Slot in the second signal array that receives the location delay; the array needs at least six
   * elements, or the write throws ArrayIndexOutOfBoundsException.
   */
  private static final int LOCATION_DELAY_INDEX = 5;

  /**
   * Set by the members injector during construction; if left null, the timestamp step throws
   * NullPointerException.
   */
  @Inject public TMobileDateFormatWithTimezone tMobileDateFormatWithTimezone;

  public CellInfoExtractor() {
    Injection.instance().getComponent().inject(this);
  }

  /**
   * Entry point; gives the same result as translateDataToEntryData.
   */
  public CellInfoEntryData extract(final CellInfoData data) {
    return translateDataToEntryData(data);
  }

  public CellInfoEntryData translateDataToEntryData(final CellInfoData data) {
    CellInfoEntryData result = new CellInfoEntryData();

    // Both lists are set again below, once the two slots have been overwritten.
    result.setAccessNetworkStateSignal(Arrays.asList(data.getAccessNetworkStateSignal()));
    result.setAccessNetworkStateSignal2(Arrays.asList(data.getAccessNetworkStateSignal2()));
    result.setNetworkStateType(data.getNetworkStateType());
    result.setLocationPrecision(Utils.NumberUtils.toDoubleObjectOrNull(data.getLocationPrecision()));
    result.setLocationLong(Utils.NumberUtils.toDoubleObjectOrNull(data.getLocationLon()));
    result.setLocationLat(Utils.NumberUtils.toDoubleObjectOrNull(data.getLocationLat()));
    result.setLocationId(data.getLocationId());
    result.setCellId(data.getCellId());
    result.setMcc(data.getMcc());
    result.setMnc(data.getMnc());
    result.setScanTime(Utils.NumberUtils.toDoubleObjectOrNull(data.getScanTime()));
    // The timestamp becomes a string in the device's local time zone.
    result.setTimestamp(tMobileDateFormatWithTimezone.formatWithLocalTimezone(data.getTimestamp()));

    // override location delay with correct value
    final String[] accessNetworkStateSignal2 = data.getAccessNetworkStateSignal2();
    // The returned array is modified directly; a missing delay becomes the four-letter text
    // "null", so the slot still holds a string.
    accessNetworkStateSignal2[LOCATION_DELAY_INDEX] =
        data.getLocationDelay() != null ? String.valueOf(data.getLocationDelay()) : "null";
    result.setAccessNetworkStateSignal2(Arrays.asList(accessNetworkStateSignal2));

    // override location altitude with correct value
    final String locationAlt =
        data.getLocationAltitude() != null ? String.valueOf(data.getLocationAltitude()) : "null";
    final String[] accessNetworkStateSignal = data.getAccessNetworkStateSignal();
    accessNetworkStateSignal[LOCATION_ALTITUDE_INDEX] = locationAlt;
    // Wrapping the array again after the write makes the stored list carry the altitude override.
    result.setAccessNetworkStateSignal(Arrays.asList(accessNetworkStateSignal));

    return result;
  }
}
