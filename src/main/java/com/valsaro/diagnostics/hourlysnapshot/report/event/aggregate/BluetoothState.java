/*
 * One on-to-off period, given as two timestamp strings.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

public class BluetoothState {

    public String on_timestamp;
    public String off_timestamp;

}
