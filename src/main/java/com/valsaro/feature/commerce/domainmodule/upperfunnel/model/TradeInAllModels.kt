/*
 * Wraps a list of product offerings for serialization; the list has no default, so decoding needs
 * it.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

@Serializable
data class TradeInAllModels(
    val productOfferings: List<ProductOffering>
)
