/*
 * Serializable promo record: code, name, value and subtype strings plus a list of CartCredits.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.model

import kotlinx.serialization.Serializable

@Serializable

data class CartPromo(
    val code: String,
    val name: String,
    val value: String,
    val subType: String,
    val credits: List<CartCredits>

)
