/*
 * Maps a decoded purchase summary DTO to the domain PurchaseSummary, converting both nested flows
 * through their own toModel extensions; Java callers reach it as
 * PurchaseSummaryDtoKt.toModel(dto).
 */
@file:JvmName("PurchaseSummaryDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary.toModel
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary

fun PurchaseSummaryDto.toModel(): PurchaseSummary {
    val pageTitleLabel = pageTitleLabel
    val descriptionLabel = descriptionLabel
    val dueTodayLabel = dueTodayLabel
    val dueMonthlyLabel = dueMonthlyLabel
    val closeLabel = closeLabel
    val plusTax = plusTax
    val upgradeFlowModel = upgradeFlow.toModel()
    val addALineFlowModel = addALineFlow.toModel()
    // Arguments are positional, so their order must match PurchaseSummary's constructor;
    // add-a-line comes before upgrade here, the reverse of the DTO's field order.
    return PurchaseSummary(
        pageTitleLabel,
        descriptionLabel,
        dueTodayLabel,
        dueMonthlyLabel,
        closeLabel,
        plusTax,
        addALineFlowModel,
        upgradeFlowModel
    )
}
