/*
 * Serializable request payload carrying cart, option and shipment identifiers, a BOPUIS flag and
 * an optional selected store.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.StoreDto
import kotlinx.serialization.Serializable

/**
 * Because storeId defaults to an empty string, callers and decoded JSON may omit it.
 */
@Serializable
data class UpdateShippingOptionsRequestDto(
    val cartId: String,
    val optionsId: String,
    val shipmentDetailsId: String,
    val selectedStore: StoreDto?,
    val extCartId: String,
    val isBopuisOrder: Boolean,
    val storeId: String = "",
)
