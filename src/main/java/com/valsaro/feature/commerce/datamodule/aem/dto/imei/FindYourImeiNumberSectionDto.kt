/*
 * Four required IMEI-help labels decoded by kotlinx.serialization; a payload that lacks any of
 * them fails to decode.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.imei

import kotlinx.serialization.Serializable

@Serializable
data class FindYourImeiNumberSectionDto(
    val findIMEITitleLabel: String,
    val findIMEIHeadingLabel: String,
    val iphoneSettingLabel: String,
    val androidSettingLabel: String
)
