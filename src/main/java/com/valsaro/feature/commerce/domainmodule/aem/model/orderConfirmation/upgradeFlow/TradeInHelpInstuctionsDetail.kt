/*
 * Serializable title and subtitle text; either one left out of the input decodes as an empty
 * string.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.orderConfirmation.upgradeFlow

import kotlinx.serialization.Serializable

@Serializable
data class TradeInHelpInstuctionsDetail(
    val subTitle: String = "",
    val title: String = ""
)
