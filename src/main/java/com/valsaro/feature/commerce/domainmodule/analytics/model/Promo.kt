package com.valsaro.feature.commerce.domainmodule.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The promotion metadata.
 *
 * @property code The promotion code associated with the promotion.
 * @property name The friendly name for the promotion.
 * @property value The promotion discount value.
 * @property subType The promotion sub type.
 * @property credits The credits associated with the promotion.
 */
@Serializable
@Parcelize
data class Promo(
    val code: String,
    val name: String,
    val value: String,
    val subType: String,
    val credits: List<Credits>
) : Parcelable
