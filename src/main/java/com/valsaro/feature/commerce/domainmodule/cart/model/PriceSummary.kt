/*
 * Splits a cart's price into a monthly part and an amount paid now; taxes is nullable, so it may
 * be absent.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PriceSummary(
    val monthlyPrice: MonthlyPrice,
    val payNowPrice: Pricing,
    val taxes: Taxes?
) : Parcelable
