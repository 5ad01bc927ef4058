/*
 * Holds one service offer from a cart response, decoded by kotlinx.serialization, with a required
 * offer id, two required selection flags, and nullable descriptive, price and category fields.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key, even a nullable one,
 * must be present in the input or decoding throws.
 */
@Serializable
data class ServicesResponseDto (
    val offerId: String,
    val offerName: String?,
    val description: String?,
    val shortDescription: String?,
    val offerSubtype: String?,
    val offerType: String?,
    val socIndicator: String?,
    val tier: String?,
    val availability: String?,
    val serviceGroup: String?,
    val cartConflict: Boolean?,
    val currentSelection: Boolean,
    val existingSelection: Boolean,
    val price: ServiceResponsePriceDto?,
    val productSubCategories: List<String>?
)
