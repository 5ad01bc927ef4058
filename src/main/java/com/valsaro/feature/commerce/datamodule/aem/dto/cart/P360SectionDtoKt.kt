/*
 * Converts the P360 DTO into its domain model, copying the three labels unchanged.
 */
@file:JvmName("P360SectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.P360Section

fun P360SectionDto.toModel(): P360Section {
    return P360Section(
        perMonthLabel = perMonthLabel,
        taxLabel = taxLabel,
        removeLabel = removeLabel
    )
}
