/*
 * Serializable request body holding the msisdn values as a list of strings.
 */
package com.valsaro.feature.commerce.datamodule.portin.dto

import kotlinx.serialization.Serializable

@Serializable
data class PortInRequestDto(
    val msisdn: List<String>,
)
