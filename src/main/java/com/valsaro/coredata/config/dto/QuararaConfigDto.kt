/*
 * Serializable Quarara config with nullable licence and apiUrl; apiUrl reads the api_url key.
 */
package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuararaConfigDto(val licence: String?, @SerialName("api_url") val apiUrl: String?)
