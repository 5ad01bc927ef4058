/*
 * Serializable response that holds global and local do-not-sell settings, a date, and
 * kidsLinesOnAccount, all nullable strings.
 */
package com.valsaro.coredata.ccpa.dto

import kotlinx.serialization.Serializable

@Serializable
data class GetDoNotSellResponseDTO(
    val globalDoNotSellSetting: String?,
    val globalDoNotSellSettingDate: String?,
    val localDoNotSellSetting: String?,
    val kidsLinesOnAccount: String?
)
