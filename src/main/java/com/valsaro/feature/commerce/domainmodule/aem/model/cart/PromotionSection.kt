/*
 * Cart promotion labels decoded via kotlinx.serialization; autoPayDiscount alone may be null, and
 * the other two labels are always required.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class PromotionSection(
	val promotionLabel: String,
	val appliedLabel: String,
	val autoPayDiscount: String?
)
