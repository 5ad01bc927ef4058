/*
 * Stored in the EchoLocateLteId table, each row identifies one captured event: its API version,
 * the logcat line, and a trigger id with optional extended text. Records built on
 * EchoLocateLteBaseData point at a row here, and toString gives a short label made from the two
 * trigger fields.
 */
package com.valsaro.diagnostics.echolocate.lte.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.lte.DataMetricsWrapper;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

@DatabaseTable(tableName = "EchoLocateLteId")
public class EchoLocateLteId extends HsReportBaseData {

  /**
   * Public column names, usable when building queries against this table without repeating the
   * strings.
   */
  public static final String API_VERSION_COLUMN_NAME = "apiVersion";
  public static final String LOGCAT_LINE_COLUMN_NAME = "logcatLine";
  public static final String TRIGGER_ID_COLUMN_NAME = "triggerId";
  public static final String TRIGGER_EXTENDED_DATA_COLUMN_NAME = "triggerExtendedData";

  @DatabaseField(columnName = API_VERSION_COLUMN_NAME)
  private DataMetricsWrapper.ApiVersion apiVersion;

  @DatabaseField(columnName = LOGCAT_LINE_COLUMN_NAME)
  private String logcatLine;

  /**
   * Boxed, so an absent trigger id stays null in the row instead of becoming 0.
   */
  @DatabaseField(columnName = TRIGGER_ID_COLUMN_NAME)
  private Integer triggerId;

  @DatabaseField(columnName = TRIGGER_EXTENDED_DATA_COLUMN_NAME)
  private String triggerExtendedData;

  public EchoLocateLteId() {
    super();
  }

  public EchoLocateLteId(long timestamp) {
    super(timestamp);
  }

  public DataMetricsWrapper.ApiVersion getApiVersion() {
    return apiVersion;
  }

  public String getLogcatLine() {
    return logcatLine;
  }

  public String getTriggerExtendedData() {
    return triggerExtendedData;
  }

  public Integer getTriggerId() {
    return triggerId;
  }

  public void setApiVersion(DataMetricsWrapper.ApiVersion apiVersion) {
    this.apiVersion = apiVersion;
  }

  public void setLogcatLine(String logcatLine) {
    this.logcatLine = logcatLine;
  }

  public void setTriggerExtendedData(String triggerExtendedData) {
    this.triggerExtendedData = triggerExtendedData;
  }

  public void setTriggerId(Integer triggerId) {
    this.triggerId = triggerId;
  }

  @Override
  public String toString() {
    // Example: triggerId 12 with extended data "abc" gives "12_abc". With null or empty extended
    // data it gives "12", and a null triggerId appends the text "null".
    StringBuilder sb = new StringBuilder();

    sb.append(triggerId);

    if (!TextUtils.isEmpty(triggerExtendedData)) {
      sb.append("_").append(triggerExtendedData);
    }

    return sb.toString();
  }
}
