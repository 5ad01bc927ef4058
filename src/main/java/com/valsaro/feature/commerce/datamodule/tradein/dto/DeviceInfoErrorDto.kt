/*
 * Holds three required strings; with no defaults, decoding fails if code, userMessage or
 * systemMessage is absent.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoErrorDto(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
)
