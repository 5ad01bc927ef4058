/*
 * Serializable payload that pairs a Meta block with do-not-sell subfacts.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientDoNotSellSetting(
    val meta: Meta,
    val subfacts: ClientDoNotSellSettingSubFacts
)
