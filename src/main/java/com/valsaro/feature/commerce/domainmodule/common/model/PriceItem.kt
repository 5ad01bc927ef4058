package com.valsaro.feature.commerce.domainmodule.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A price as a number and as the text shown for it.
 */
@Parcelize
@Serializable
data class PriceItem(val amount: Double, val display: String) : Parcelable
