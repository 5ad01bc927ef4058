package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

/**
These are convenience enums to avoid making assumptions of values using android based WifiManager and NetworkInfo APIs.
 */
public enum WifiState {
    ENABLED,
    DISABLED,
}
