/*
 * Pairs an optional full price with optional taxes, and can be passed as a Parcelable or
 * serialized with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be left out when built or decoded.
 */
@Parcelize
@Serializable
data class TotalPricing(
    val fullPrice: PriceType.Full? = null,
    val taxes: PriceType.Taxes? = null,
) : Parcelable
