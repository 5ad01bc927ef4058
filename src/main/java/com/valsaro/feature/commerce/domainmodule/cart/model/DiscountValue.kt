/*
 * Pairs an integer discount amount with its display text, serializable with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValue(
	val amount: Int,
	val display: String
)
