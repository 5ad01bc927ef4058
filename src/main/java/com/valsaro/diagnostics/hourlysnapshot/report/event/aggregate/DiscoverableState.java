/*
 * One discoverable period, given as start and end timestamp strings.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class DiscoverableState {

    public String start_timestamp;
    public String end_timestamp;

}
