/*
 * Maps the decoded label DTO onto the domain model, passing each label across unchanged.
 */
@file:JvmName("AddALineFlowDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.AddALineFlow

fun AddALineFlowDto.toModel(): AddALineFlow {
    // Positional arguments are bound by position, not by name, so this order must match
    // AddALineFlow's parameter order.
    return AddALineFlow(
        simTitleLabel, simTypeLabel, shippingAddressLabel, shippingMethodLabel, paymentMethodLabel,
        paymentEndingLabel, orderSummaryLabel, subTotalLabel, shippingLabel, freeLabel, estimatedTaxLabel, totalLabel,
        termsLabel, disclaimerLabel
    )
}
