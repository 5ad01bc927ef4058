/*
 * Turns response DTOs into domain models: each PlanDto becomes a Plan, with its items converted
 * one by one by ItemDto.toModel.
 */
@file:JvmName("FinancialEstimatesResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.ItemAgreement
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan

/**
 * Arguments are passed by position, so they must follow ItemAgreement's constructor order.
 */
fun ItemDto.toModel(): ItemAgreement = ItemAgreement(
    description,
    skuCode,
)

fun PlanDto.toModel(): Plan = Plan(
    installmentPlanId,
    items.map { it.toModel() }
)
