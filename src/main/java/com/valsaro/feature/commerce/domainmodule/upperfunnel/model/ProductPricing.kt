/*
 * Bundles a product's optional full price, payment plan and taxes, each null by default, into one
 * serializable, parcelable value.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProductPricing(
    val fullPrice: PriceType.Full? = null,
    val paymentPlan: PaymentPlan? = null,
    val taxes: PriceType.Taxes? = null
) : Parcelable
