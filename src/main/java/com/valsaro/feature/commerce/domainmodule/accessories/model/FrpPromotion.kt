/*
 * Carries a promotion's id, name and long description as a kotlinx-serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.model

import kotlinx.serialization.Serializable

@Serializable
data class FrpPromotion(
    val longDescription: String,
    val promoId: String,
    val promoName: String
)
