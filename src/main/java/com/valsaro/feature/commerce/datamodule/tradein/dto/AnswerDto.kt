/*
 * Serializable pair of required answer name and script strings.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing.
 */
@Serializable
data class AnswerDto(
    val answerName: String,
    val answerScript: String
)
