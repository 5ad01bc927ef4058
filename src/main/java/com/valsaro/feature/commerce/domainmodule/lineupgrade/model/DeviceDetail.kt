/*
 * Describes one device: serial number, make, model and image URL, all nullable.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.model

import androidx.compose.runtime.Immutable

@Immutable
data class DeviceDetail(
    val serialNumber: String?,
    val make: String?,
    val model: String?,
    val imageURL: String?
)
