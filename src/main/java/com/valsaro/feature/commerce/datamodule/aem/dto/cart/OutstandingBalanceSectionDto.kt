/*
 * Two required cart outstanding-balance labels; kotlinx.serialization decoding fails if either is
 * missing.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class OutstandingBalanceSectionDto(
    val outstandingBalanceTitleLabel: String,
    val whatIsThisLabel: String
)
