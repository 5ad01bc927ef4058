/*
 * Collects on/off periods, discoverable periods and per-device connection histories for a
 * reporting window. Each list is public and starts empty, and a separate connection count sits
 * beside them.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.aggregate;

import com.valsaro.diagnostics.frameworks.report.event.AggregateEventData;

import java.util.ArrayList;
import java.util.List;

public class BluetoothHistoryAggregateEvent extends AggregateEventData {
    public List<BluetoothState> bluetooth_state = new ArrayList<>();
    public List<DiscoverableState> discoverable_state  = new ArrayList<>();
    public List<BluetoothConnectionState> bluetooth_connection_state = new ArrayList<>();

    public int number_connections;

    public BluetoothHistoryAggregateEvent (String date_start, String date_end){
        super(date_start, date_end);
    }
}
