package com.valsaro.diagnostics.hourlysnapshot.report;

/**
 * Category of network access the device currently has.
 */
public enum TmobileNetworkState {
    KNOWN,//Connected to a known T-Mobile network.
    UNKNOWN,//The network type is undetermined.
    ROAMING,//Roaming to a non-T-Mobile network.
    WIFI,//The device is connected via WiFi.
    EMERGENCY//only has access to emergency calls.

}
