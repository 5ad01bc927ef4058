/*
 * Serializable pair of customer and prospect strings, neither of which may be null.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable data class SurveyConfigData(val customer: String, val prospect: String)
