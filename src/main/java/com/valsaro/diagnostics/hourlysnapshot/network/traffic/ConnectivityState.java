/*
 * Bearer states that ConnectivityStateMachine reports: Wi-Fi, cellular data, or none.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

public enum  ConnectivityState {
    WIFI,
    DATA,
    NONE,
}
