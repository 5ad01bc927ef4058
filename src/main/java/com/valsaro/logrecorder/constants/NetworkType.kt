/*
 * Connection states a device can be in: Wi-Fi, cellular, or none.
 */
package com.valsaro.logrecorder.constants

enum class NetworkType {
    WIFI, CELLULAR, NONE
}
