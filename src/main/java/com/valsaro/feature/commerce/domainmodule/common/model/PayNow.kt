/*
 * Pairs a list price with a sale price, for Parcelable and kotlinx serialization.
 */
package com.valsaro.feature.commerce.domainmodule.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PayNow(val listPrice: PriceItem, val salePrice: PriceItem) : Parcelable
