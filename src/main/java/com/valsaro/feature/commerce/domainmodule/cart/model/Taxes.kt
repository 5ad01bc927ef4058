/*
 * Wraps one pay-now Pricing so it can be put into Android bundles and encoded with kotlinx
 * serialization.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Taxes(
        val payNowPrice: Pricing
) : Parcelable
