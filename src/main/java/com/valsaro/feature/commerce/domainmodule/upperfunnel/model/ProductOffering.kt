/*
 * Carries a product's identifying attributes through kotlinx serialization.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of these keys is absent.
 */
@Serializable
data class ProductOffering(
    val make: String,
    val model: String,
    val memory: String,
    val color: String,
    val carrier: String,
    val marketingName: String
)
