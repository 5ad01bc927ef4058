/*
 * Holds two alternative header strings plus description and primary button text.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class PhoneWifiCheckContent(
    val isCurrentDeviceWifiConnectedHeader: String,
    val isOtherDeviceWifiConnectedHeader: String,
    val description: String,
    val primaryButton: String
)
