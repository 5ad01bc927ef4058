/*
 * Holds one promotion's id, name and description; each field defaults to null when its key is
 * absent.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPromotion(
    val promoId: String? = null,
    val longDescription: String? = null,
    val promoName: String? = null
)
