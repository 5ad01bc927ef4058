/*
 * One failed message as reported, filled field by field by HsReportUtils.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class MessageFailureData {
    public String send_timestamp;
    public String recipient_number;
    public Float location_lat;
    public Float location_long;
    public int error_code;
    public int network_type;
}
