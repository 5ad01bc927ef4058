/*
 * Serializable wrapper for optional performance-survey ids, read from the performance_survey key.
 */
package com.valsaro.core.connections.network.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InterceptIdDto(
    @SerialName("performance_survey") val performanceSurvey: AuthInterceptIdDto? = null
)
