/*
 * Declares a serializable data holder of display strings, two keyword lists and two nested content
 * objects, built by kotlinx.serialization from encoded input.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * When decoding, only autoPayIncludedV2, autoPayExcludedV2 and autoPayDiscountFootNote may be
 * missing, in which case they take the defaults shown. Every other property has no default and
 * must be supplied. fccLabelText accepts an explicit null, but it still has no default value.
 */
@Serializable
data class PlanAEMContent(

    val fccLabelText: String?,
    val corePlanCategoryID: String,
    val bannerImageURL: String,
    val bannerImageText01: String,
    val bannerImageText02: String,
    val linesNeededTitle: String,
    val needMoreLinesText01: String,
    val needMoreLinesText02: String,
    val needMoreLinesLink: String,
    val selectPlanCategoryTitle: String,
    val fiveGIconAccessibleText: String,
    val taxAndFeesIncluded: String,
    val taxAndFeesExcluded: String,
    val autoPayIncluded: String,
    val autoPayIncludedV2: String = "for %@ lines with AutoPay discounts*",
    val autoPayExcluded: String,
    val autoPayExcludedV2: String = "for %@ lines without AutoPay discounts*",
    val notEligibleLineCount: String,
    val autoPayDiscountFootNote: String = "*AutoPay discounts require an eligible payment method.",
    val selectPlanTitle: String,
    val compareText: String,
    val perLineText: String,
    val totalCostPerMonth01: String,
    val totalCostPerMonth02: String,
    val lineBoldKeywordList: List<String>,
    val lineTaxPlusKeywordList: List<String>,
    val lineNotAvailableText: String,
    val lineSelectedText: String,
    val noSelectionError: String,
    val primaryButton: String,
    val deleteLine: DeleteLine,
    val comparePlansBS: ComparePlansBS
)
