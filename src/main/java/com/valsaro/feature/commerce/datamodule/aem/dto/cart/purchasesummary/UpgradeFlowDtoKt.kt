/*
 * Converts the decoded summary into its domain model by copying the six labels unchanged and
 * converting each nested section through that section's own toModel.
 */
@file:JvmName("UpgradeFlowDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.UpgradeFlow

/**
 * The return type is inferred from the UpgradeFlow constructor call.
 */
fun UpgradeFlowDto.toModel() = UpgradeFlow(
    shippingLabel = shippingLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    freeLabel = freeLabel,
    totalLabel = totalLabel,
    savingsLabel = savingsLabel,
    dash = dash,
    deviceSection = deviceSection.toModel(),
    serviceSection = serviceSection.toModel(),
    accessorySection = accessorySection.toModel()
)
