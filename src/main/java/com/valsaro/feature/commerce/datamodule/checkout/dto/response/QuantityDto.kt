/*
 * Holds stock quantity counts decoded from a checkout response, two of which may be null.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so decoding normally still requires their keys to be
 * present.
 */
@Serializable
data class QuantityDto(
    val availableQuantity: Int,
    val inTransitQuantity: Int,
    val netAvailableLessThresholdQuantity: Int?,
    val netAvailableQuantity: Int,
    val reservedQuantity: Int,
    val thresholdQuantity: Int?
)
