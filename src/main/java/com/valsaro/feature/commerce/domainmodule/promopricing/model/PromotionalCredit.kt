package com.valsaro.feature.commerce.domainmodule.promopricing.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A credit a promotion gives: a one-time amount, or a recurring amount over contractTerm months
 * (creditType "ONETIME" or "RECURRING").
 */
@Serializable
@Parcelize
data class PromotionalCredit(
    val amount: Double,
    val display: String,
    val recurringAmount: Double,
    val recurringAmountDisplay: String,
    val contractTerm: Int,
    val creditType: String
) : Parcelable
