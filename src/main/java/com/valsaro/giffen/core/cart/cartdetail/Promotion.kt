/*
 * Holds one promotion on a cart as a serializable value, where every field except the discount
 * value may be null.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.plan.dto.DetailPrice
import kotlinx.serialization.Serializable

/**
 * Decoding with the generated serializer fails if discountValue is null, because it is the only
 * non-null field.
 */
@Serializable
data class Promotion(
    val promoId: String?,
    val promoGroupId: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val promoName: String?,
    val promoType: String?,
    val promoSubtypes:List<PromoSubtype>?,
    val promoCode:String?,
    val discountValue: DetailPrice,
    val promotionalCredits: List<PromotionalCredit>?
)
