/*
 * Immutable serializable record holding the do-not-sell settings, with its threshold counted in
 * minutes.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class DoNotSellConfigData(
    val enabled: Boolean,
    val blockedList: ConfigCCPABlockedList,
    val brandId: String,
    val thresholdMinutes: Int
)
