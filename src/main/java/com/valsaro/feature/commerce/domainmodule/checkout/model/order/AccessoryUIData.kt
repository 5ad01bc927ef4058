/*
 * Describes one accessory for display: image, family name, quantity and color, both Parcelable and
 * kotlinx-serializable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AccessoryUIData(
    val imageUrl: String,
    val familyName: String,
    val quantity: Int,
    val color: String
) : Parcelable
