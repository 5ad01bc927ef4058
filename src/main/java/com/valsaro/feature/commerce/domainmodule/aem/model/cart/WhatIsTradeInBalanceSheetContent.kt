/*
 * Holds seven text labels for one screen, decoded from serialized content.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class WhatIsTradeInBalanceSheetContent(
    val screenTitle: String,
    val balanceSheetDescr: String,
    val totalLabel: String,
    val dueTodayLabel: String,
    val outstandingBalanceLabel: String,
    val continueWithTradeInButtonLabel: String,
    val tradeInDifferentDeviceButtonLabel: String
)
