/*
 * Carries two required string labels for an outstanding-balance view, decoded by
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class OutstandingBalanceSection(
    val outstandingBalanceTitleLabel: String,
    val whatIsThisLabel: String,

    )
