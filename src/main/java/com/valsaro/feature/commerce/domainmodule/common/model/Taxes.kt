/*
 * Bundles a PayNow price with a tax rate and a taxability string, and can be carried by both
 * kotlinx serialization and Android parcels.
 */
package com.valsaro.feature.commerce.domainmodule.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Taxes(
    val payNowPrice: PayNow,
    val taxRate: Double,
    val taxability: String
) : Parcelable
