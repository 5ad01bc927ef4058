/*
 * Stores one change as two strings: changed_by_user and timestamp.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class AutoDateTimeEvent {

    public String changed_by_user;
    public String timestamp;

}
