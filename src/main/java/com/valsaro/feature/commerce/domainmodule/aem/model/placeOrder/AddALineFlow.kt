/*
 * Groups the display strings for an order review covering SIM, shipping, payment, order totals,
 * terms and disclaimer into one immutable, serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class AddALineFlow(
    val simTitleLabel: String,
    val simTypeLabel: String,
    val shippingAddressLabel: String,
    val shippingMethodLabel: String,
    val paymentMethodLabel: String,
    val paymentEndingLabel: String,
    val orderSummaryLabel: String,
    val subTotalLabel: String,
    val shippingLabel: String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val totalLabel: String,
    val termsLabel: String,
    val disclaimerLabel: String,
)
