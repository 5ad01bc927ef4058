/*
 * Lists the devices a promotion applies to; the promotion id may be omitted and then defaults to
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PromotionDetails(
    val promoId: String? = null,
    val applicableDevices: List<ApplicableDevices>
) : Parcelable
