/*
 * Holds fourteen text labels as a value that kotlinx.serialization decodes; toModel turns it into
 * the domain AddALineFlow.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails if any label key is missing.
 */
@Serializable
data class AddALineFlowDto(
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
    val disclaimerLabel: String
)
