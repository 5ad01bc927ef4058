package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Device connection charge of a product: list and sale price, either of which may be absent.
 */
@Parcelize
@Serializable
data class DccAmount(
    val listPrice: Int? = null,
    val salePrice: Int? = null
) : Parcelable
