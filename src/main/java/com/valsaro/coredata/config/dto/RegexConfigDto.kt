package com.valsaro.coredata.config.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults to null so a missing key still decodes; RegexConfigMapper supplies the fallback.
 */
@Serializable
data class RegexConfigDto(
    @SerialName("login_intercept_filter") val loginInterceptFilter: String? = null
)
