/*
 * Serializable subfacts with two nullable values, so either one may decode as null.
 */
package com.valsaro.datarepository.cardengine.dto.payload

import kotlinx.serialization.Serializable

@Serializable
data class ClientDoNotSellSettingSubFacts(
    val enabled: Boolean?,
    val localDoNotSellSetting: String?
)
