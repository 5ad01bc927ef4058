/*
 * Carries one promotion's type, discount and optional name and id; every field may be null.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import kotlinx.serialization.Serializable

/**
 * Name and id default to null, so constructors only need type and discount.
 */
@Serializable
data class Promotion(
    val promoType: String?,
    val discountValue: PriceItem?,
    val promoName: String? = null,
    val promoId: String? = null
)
