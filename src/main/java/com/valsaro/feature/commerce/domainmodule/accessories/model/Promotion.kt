/*
 * Serializable promotion record holding an id, a name and a long description, all plain strings.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val longDescription: String,
    val promoId: String,
    val promoName: String
)
