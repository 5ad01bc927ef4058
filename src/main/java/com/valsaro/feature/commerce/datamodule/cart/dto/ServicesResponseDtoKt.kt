/*
 * Converts cart service DTOs into domain protection plans, filling missing text, list and conflict
 * fields with empty or false defaults. Offer id, type, subtype and both selection fields pass
 * through unchanged, and the price is converted in two steps through its summary.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.ProtectionPlanPrice

/**
 * A null price stays null rather than getting a default, while a null cartConflict becomes false.
 */
fun ServicesResponseDto.toModel() = ProtectionPlan(
    description = description.orEmpty(),
    offerId = offerId,
    offerName = offerName.orEmpty(),
    offerSubtype = offerSubtype,
    offerType = offerType,
    price = price?.toModel(),
    productSubCategories = productSubCategories.orEmpty(),
    serviceGroup = serviceGroup.orEmpty(),
    shortDescription = shortDescription.orEmpty(),
    cartConflict = cartConflict ?: false,
    currentSelection = currentSelection,
    existingSelection = existingSelection
)

/**
 * Only priceSummary is carried over, and it is converted by its own toModel.
 */
fun ServiceResponsePriceDto.toModel() = ProtectionPlanPrice(
    priceSummary = this.priceSummary.toModel()
)
