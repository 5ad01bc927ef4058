/*
 * Holds the label strings and image URL for one eSIM device entry.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of these seven keys is missing.
 */
@Serializable
data class ESimDevice(
    val newLineLabel: String,
    val yourDeviceLabel: String,
    val activatingByESimLabel: String,
    val imeiLabel: String,
    val taxLabel: String,
    val removeLineLabel: String,
    val imageUrl: String
)
