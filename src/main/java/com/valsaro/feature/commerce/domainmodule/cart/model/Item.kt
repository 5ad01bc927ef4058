/*
 * Holds one cart item's flags, plus string prices and titles with separate checkout variants.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Item(
	val isDiscount: Boolean,
	val isSimKit: Boolean,
	val price: String,
	val priceCheckout: String,
	val showZero: Boolean,
	val subTitle: String,
	val title: String,
	val titleCheckout: String
)
