/*
 * Copies the decoded tax-section labels, one field at a time, into the domain model so that domain
 * code uses its own type.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.EstimatedTaxSection

/**
 * Mapper function to convert com.valsaro.feature.commerce.datamodule.aem.dto.cart.EstimatedTaxSectionDto
 * to com.valsaro.feature.commerce.domainmodule.aem.model.cart.EstimatedTaxSection
 */
fun EstimatedTaxSectionDto.toModel(): EstimatedTaxSection {
    // Named arguments match each label by name, so reordered constructor parameters cannot swap
    // labels, and a new DTO label is dropped unless it is mapped here.
    return EstimatedTaxSection(
        pageTitleLabel =  pageTitleLabel,
        descriptionLabel = descriptionLabel,
        taxBreakdownLabel = taxBreakdownLabel,
        deviceTaxLabel =  deviceTaxLabel,
        accessoriesTaxLabel = accessoriesTaxLabel,
        dccTaxLabel = dccTaxLabel,
        shippingLabel = shippingLabel,
    dueTodayLabel = dueTodayLabel,
    )
}
