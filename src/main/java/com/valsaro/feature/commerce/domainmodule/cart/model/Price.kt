/*
 * Groups a cart's catalog pricing, summarized totals and promotions into one immutable value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations cover every property, so each nested type needs its own parcel and
 * serialization support.
 */
@Parcelize
@Serializable
data class Price(
    val catalogPrice: Pricing,
    val priceSummary: PriceSummary,
    val promotions: List<Promotion>
) : Parcelable
