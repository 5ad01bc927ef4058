/*
 * Serializable cart line with separate cart and checkout titles and prices, all kept as strings,
 * plus discount, SIM-kit and show-zero flags.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
data class ItemDto(
    val title: String,
    val titleCheckout: String,
    val subTitle: String,
    val price: String,
    val priceCheckout: String,
    val isDiscount: Boolean,
    val isSimKit: Boolean,
    val showZero: Boolean,
)
