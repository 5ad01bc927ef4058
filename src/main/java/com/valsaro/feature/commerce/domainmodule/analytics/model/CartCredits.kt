/*
 * Serializable credit record whose type, term and amount are all plain strings.
 */
package com.valsaro.feature.commerce.domainmodule.analytics.model

import kotlinx.serialization.Serializable

@Serializable

data class CartCredits(
    val type: String,
    val term: String,
    val amount: String
)
