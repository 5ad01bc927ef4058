package com.valsaro.feature.commerce.domainmodule.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The credits associated with the promotion
 *
 * @property type The credit type for the promotion.
 * @property term The credit term for the promotion.
 * @property amount The credit value for the promotion.
 */
@Serializable
@Parcelize
data class Credits(
    val type: String,
    val term: String,
    val amount: String
) : Parcelable
