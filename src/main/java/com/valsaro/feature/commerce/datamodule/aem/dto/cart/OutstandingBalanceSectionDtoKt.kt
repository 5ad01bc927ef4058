/*
 * Converts the outstanding-balance DTO to its domain model, copying both labels unchanged; Java
 * callers reach it as a static method of OutstandingBalanceSectionDtoKt.
 */
@file:JvmName("OutstandingBalanceSectionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.OutstandingBalanceSection

fun OutstandingBalanceSectionDto.toModel(): OutstandingBalanceSection {
    return OutstandingBalanceSection(
        outstandingBalanceTitleLabel = outstandingBalanceTitleLabel,
        whatIsThisLabel = whatIsThisLabel
    )
}
