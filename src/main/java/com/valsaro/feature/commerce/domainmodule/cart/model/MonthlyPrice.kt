/*
 * Describes a recurring contract price as list and sale price items with a term and a frequency.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable for Android bundles and serializable with kotlinx.serialization; input without
 * contractPrice still decodes to null.
 */
@Parcelize
@Serializable
data class MonthlyPrice(
    val contractTerm: Int,
    val contractFrequency: String,
    val contractPrice: Double? = null,
    val listPrice: PriceItem,
    val salePrice: PriceItem
) : Parcelable
