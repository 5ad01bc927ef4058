/*
 * Carries an optional monthly price and optional down payment, both null unless given,
 * serializable and parcelable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentPlan(
    val monthlyPrice: PriceType.Monthly? = null,
    val downPayment: PriceType.DownPayment? = null
) : Parcelable
