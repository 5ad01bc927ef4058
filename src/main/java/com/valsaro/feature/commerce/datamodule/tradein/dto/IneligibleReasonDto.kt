/*
 * Holds one ineligibility reason as a code and two descriptions; kotlinx.serialization requires
 * all three when decoding, since none has a default.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

@Serializable
data class IneligibleReasonDto(
    val code: String,
    val description: String,
    val systemDescription: String
)
