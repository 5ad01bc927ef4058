/*
 * Groups one device's connection spans under its mac_address and friendly_name; the list starts
 * empty.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import java.util.ArrayList;
import java.util.List;

public class BluetoothConnectionState {

    public String mac_address;
    public String friendly_name;
    public List<BluetoothConnection> bluetooth_connections = new ArrayList<>();


}
