package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.Serializable

/**
 * One device model offered for trade-in; every field is required.
 */
@Serializable
data class ProductOfferingDto(
    val make: String,
    val model: String,
    val memory: String,
    val color: String,
    val carrier: String,
    val marketingName: String
)
