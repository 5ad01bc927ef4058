/*
 * Converts the deserialized rate-plan DTO tree into the domain ratePlan model, with one toModel
 * extension per DTO type. RatePlanDto.toModel is the entry point: it converts each PlanInfoDto,
 * which in turn converts its price, feature, promotion and conflict DTOs, down to the amount-only
 * leaves. The converters keep no state, so they can be called in any order and on any subtree.
 * Nullable DTO fields are either passed on as null or replaced by an empty string or empty list,
 * depending on the field.
 */
@file:JvmName("RatePlanDtoKt")

package com.valsaro.feature.commerce.datamodule.aal.dto

import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.Discount
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.DiscountAmount
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.ListPrice
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.PlanInfo
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.PlanPrice
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.ProductFeature
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.ProgressionType
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.Promotion
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.RatePlan
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.SalePrice
import com.valsaro.feature.commerce.domainmodule.aal.model.ratePlan.ServiceConflicts

/**
 * Scalar fields are copied as they are. Only planFamilyId and soc have null replaced by an empty
 * string, and only promotions and serviceConflicts have null replaced by an empty list, so the
 * model sees "" or an empty list rather than null for those four.
 */
fun PlanInfoDto.toModel(): PlanInfo {
    return PlanInfo(
        autoPayDiscount = this.autoPayDiscount,
        autoPayDiscountApplied = this.autoPayDiscountApplied,
        depositAmount = this.depositAmount,
        description = this.description,
        deviceSelection = this.deviceSelection,
        discountConflicts = this.discountConflicts,
        displayName = this.displayName,
        hybridBanDiscount = this.hybridBanDiscount,
        isCurrentSoc = this.isCurrentSoc,
        lineType = this.lineType,
        listPrice = this.listPrice,
        planFamilyId = this.planFamilyId.orEmpty(),
        planPrice = this.planPrice.toModel(),
        productFeatures = this.productFeatures.map {
            // Each feature is converted one to one in DTO order; sortOrder is carried over but no
            // sorting happens here.
            it.toModel()
        } as ArrayList<ProductFeature>,
        progressionType = this.progressionType,
        promotions = this.promotions?.map {
            // A null promotions list becomes an empty list; a list of two DTOs becomes two
            // Promotion models in the same order.
            it.toModel()
        } ?: emptyList(),
        ratePlanSoc = this.ratePlanSoc,
        salePrice = this.salePrice,
        serviceConflicts = this.serviceConflicts?.map {
            it.toModel()
        } ?: emptyList(),
        soc = this.soc.orEmpty(),
        taxIncluded = this.taxIncluded
    )
}

/**
 * A missing monthlyPrice stays null, so users of PlanPrice must handle a price with no monthly
 * figures.
 */
fun PlanPriceDto.toModel(): PlanPrice {
    return PlanPrice(
        monthlyPrice = this.monthlyPrice?.toModel()
    )
}

fun MonthlyPriceDto.toModel(): MonthlyPrice {
    return MonthlyPrice(
        discounts = this.discounts?.map {
            // When discounts is null, the safe call yields null and the nullable cast keeps it
            // null, unlike promotions in PlanInfo, which fall back to an empty list.
            it.toModel()
        } as ArrayList<Discount>?,
        listPrice = this.listPrice?.toModel(),
        salePrice = this.salePrice?.toModel()
    )
}

fun ListPriceDto.toModel(): ListPrice {
    return ListPrice(
        amount = this.amount
    )
}

/**
 * Only the nested amount is converted, and it stays null when absent.
 */
fun DiscountDto.toModel(): Discount {
    return Discount(
        applied = this.applied,
        discountAmount = this.discountAmount?.toModel(),
        eligible = this.eligible,
        type = this.type
    )
}

fun DiscountAmountDto.toModel(): DiscountAmount {
    return DiscountAmount(
        amount = this.amount
    )
}

fun SalePriceDto.toModel(): SalePrice {
    return SalePrice(
        amount = this.amount
    )
}

fun ServiceConflictsDto.toModel(): ServiceConflicts {
    return ServiceConflicts(
        code = this.code,
        displayStatus = this.displayStatus
    )
}

fun ProductFeatureDto.toModel(): ProductFeature {
    return ProductFeature(
        code = this.code,
        description = this.description,
        displayStatus = this.displayStatus,
        iconUrl = this.iconUrl,
        name = this.name,
        sortOrder = this.sortOrder
    )
}

fun PromotionDto.toModel(): Promotion {
    return Promotion(
        longDescription = this.longDescription,
        promoId = this.promoId,
        promoName = this.promoName
    )
}

/**
 * Lines and flags are copied directly, and each plan info is converted in order.
 */
fun RatePlanDto.toModel(): RatePlan {
    // progressionType is matched by exact, case-sensitive enum constant name; a string with no
    // matching constant makes valueOf throw IllegalArgumentException, so the whole plan fails to
    // convert rather than yielding a partial RatePlan.
    return RatePlan(
        activeGsmLines = this.activeGsmLines,
        autopayEnrolled = this.autopayEnrolled,
        eligibleLines = this.eligibleLines,
        planInfo = this.planInfo.map {
            it.toModel()
        } as ArrayList<PlanInfo>,
        planType = this.planType,
        progressionType = ProgressionType.valueOf(this.progressionType)
    )
}
