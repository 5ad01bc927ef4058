/*
 * One connection span with a numeric duration and string timestamps.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class BluetoothConnection {

    public int connection_duration;
    public String start_timestamp;
    public String end_timestamp;

}
