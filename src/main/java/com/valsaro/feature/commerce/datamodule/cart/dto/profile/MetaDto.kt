/*
 * Serializable location metadata with address fields, a location key, a place type and an isMDU
 * flag; none has a default, so decoding requires every field.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import kotlinx.serialization.Serializable

@Serializable
data class MetaDto(
    val city: String,
    val country: String,
    val isMDU: Boolean,
    val locationKey: String,
    val placeType: String,
    val state: String,
    val street1: String,
    val zipCode: String
)
