/*
 * Holds one cart promotion: its discount amount, type, name, ids and attached promotional credits.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromotionalCredit
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let the same value pass through kotlinx serialization and Android parcels.
 */
@Serializable
@Parcelize
data class Promotion(
    val discountValue: PriceItem,
    val promoType: String,
    val promoName: String,
    val promoId: String,
    val promoGroupId: String,
    val promotionalCredits: List<PromotionalCredit>
) : Parcelable
