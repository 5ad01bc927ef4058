/*
 * Holds one product's identity, pricing, financing, trade-in and promotion fields as an immutable
 * value with no logic of its own, and every field is required and non-null.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let one instance be encoded by kotlinx.serialization and written to Android
 * Parcels, so Promo must be supported by both mechanisms too.
 */
@Serializable
@Parcelize
data class ProductListData(
    val id: String,
    val name: String,
    val lineNumber: String,
    val subType: String,
    val type: String,
    val availabilityStatus: String,
    val imgUrl: String,
    val dueMonthly: Double,
    val dueToday: Double,
    val eipMonth: Int,
    val finType: String,
    val retailPrice: Double,
    val salePrice: Double,
    val storeId: String,
    val portInType: String,
    val deviceOrderType: String,
    val associatedDeviceID: String,
    val associatedPlanID: String,
    val tradeInPrice: Double,
    val tradeInType: String,
    val promo: List<Promo>
): Parcelable
