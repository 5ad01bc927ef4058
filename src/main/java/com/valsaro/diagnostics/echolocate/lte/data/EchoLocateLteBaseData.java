/*
 * Base for LTE record types that adds a foreign reference to the EchoLocateLteId row a record
 * belongs to. The column holds that row's id, and foreignAutoRefresh makes ORMLite load the
 * referenced object whenever a record is read.
 */
package com.valsaro.diagnostics.echolocate.lte.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

abstract public class EchoLocateLteBaseData extends HsReportBaseData {

  public static final String ECHO_LOCATE_LTE_ID_COLUMN = "echoLocateLteId";

  @DatabaseField(columnName = ECHO_LOCATE_LTE_ID_COLUMN, foreign = true,
      foreignAutoRefresh = true)
  private EchoLocateLteId echoLocateLteId;

  public EchoLocateLteId getEchoLocateLteId() {
    return echoLocateLteId;
  }

  public void setEchoLocateLteId(EchoLocateLteId echoLocateLteId) {
    this.echoLocateLteId = echoLocateLteId;
  }

  public EchoLocateLteBaseData() {
    super();
  }

  public EchoLocateLteBaseData(long timestamp) {
    super(timestamp);
  }
}
