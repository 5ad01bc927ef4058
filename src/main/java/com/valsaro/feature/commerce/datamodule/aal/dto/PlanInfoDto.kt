/*
 * Holds one plan's pricing, discounts, promotions, features and conflict data as a serializable
 * value, with the nested price, feature, promotion and conflict objects carried by their own DTO
 * types.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto

import kotlinx.serialization.Serializable

/**
 * Decoding fails when any non-nullable property, such as planPrice or ratePlanSoc, is missing or
 * null, while the nullable ones accept null.
 */
@Serializable
data class PlanInfoDto(
    val autoPayDiscount: Double?,
    val autoPayDiscountApplied: Boolean?,
    val depositAmount: Double?,
    val description: String,
    val deviceSelection: String?,
    val discountConflicts: List<String>?,
    val displayName: String,
    val hybridBanDiscount: Double?,
    val isCurrentSoc: Boolean,
    val lineType: String?,
    val listPrice: Double?,
    val planFamilyId: String?,
    val planPrice: PlanPriceDto,
    val productFeatures: List<ProductFeatureDto>,
    val progressionType: String?,
    val promotions: List<PromotionDto>?,
    val ratePlanSoc: String,
    val salePrice: Double?,
    val serviceConflicts: List<ServiceConflictsDto>?,
    val soc: String?,
    val taxIncluded: Boolean?
)
