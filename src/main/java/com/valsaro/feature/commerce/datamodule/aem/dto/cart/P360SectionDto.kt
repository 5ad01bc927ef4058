/*
 * Three required cart labels for the P360 section; decoding fails if any is missing.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class P360SectionDto(
    val perMonthLabel: String,
    val taxLabel: String,
    val removeLabel: String
)
