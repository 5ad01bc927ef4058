/*
 * Data class for a device, defined as a DeviceTradeInEligibilityResult subtype. Every string
 * defaults to empty, and questionnaire defaults to an empty immutable persistent list.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class Device(
    val imageUrl: String = "",
    val imei: String = "",
    val make: String = "",
    val model: String = "",
    val questionnaire: ImmutableList<Questionnaire> = persistentListOf(),
    val storage: String = ""
) : DeviceTradeInEligibilityResult()
