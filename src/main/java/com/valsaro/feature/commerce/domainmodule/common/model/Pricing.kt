package com.valsaro.feature.commerce.domainmodule.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * List and sale price of an item; taxes are present only when the service sends them.
 */
@Parcelize
@Serializable
data class Pricing(
    val listPrice: PriceItem,
    val salePrice: PriceItem,
    val taxes: Taxes? = null,
) : Parcelable
