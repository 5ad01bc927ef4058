/*
 * Maps the decoded plan section DTO to the domain PlanSection, copying all four labels unchanged
 * by name.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.PlanSection

fun PlanSectionDto.toModel(): PlanSection = PlanSection(
    strikeThroughLabel = strikeThroughLabel,
    perMonthLabel = perMonthLabel,
    depositDueTodayLabel = depositDueTodayLabel,
    taxLabel = taxLabel
)
