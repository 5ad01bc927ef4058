/*
 * Serializable pair of optional integer list and sale prices, both null when absent.
 */
package com.valsaro.feature.commerce.domainmodule.plp.model

import kotlinx.serialization.Serializable

@Serializable
data class DccAmount(
    val listPrice: Int? = null,
    val salePrice: Int? = null
)
