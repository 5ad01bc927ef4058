/*
 * Copies a domain PromoPricingRequest field by field into the serializable PromoPricingRequestDto,
 * and @file:JvmName fixes the Java-facing class name that holds this top-level extension.
 */
@file:JvmName("PromoPricingRequestDtoKt")

package com.valsaro.feature.commerce.datamodule.promopricing.dto

import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingRequest

fun PromoPricingRequest.toDto(): PromoPricingRequestDto =
    PromoPricingRequestDto(
        familyCategory = familyCategory,
        tradeInIntent = tradeInIntent,
        transactionType = transactionType,
        tradeInDeviceModel = tradeInDeviceModel,
        familyCode = familyCode,
        plan = plan
    )
