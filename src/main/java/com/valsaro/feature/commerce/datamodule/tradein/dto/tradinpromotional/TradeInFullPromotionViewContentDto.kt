/*
 * Decodes the display strings for the full trade-in promotion page, including trade-in,
 * recurring-promotion and total-saving values, and maps them to the domain
 * TradeInFullPromotionViewContent. Unlike the FMV DTO, no field carries @SerialName, so each JSON
 * key is the Kotlin property name and renaming a property changes the key the decoder expects.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent
import kotlinx.serialization.Serializable

/**
 * Copies all twenty-three fields one-to-one by name. Values such as totalSavingValue arrive as
 * preformatted text and are neither parsed nor summed here, so the total is not recomputed from
 * tradeInValue and recurringPromotionValue.
 */
fun TradeInFullPromotionViewContentDto.toModel() = TradeInFullPromotionViewContent(
    appBarTitle = this.appBarTitle,
    pageTitle = this.pageTitle,
    pageTitleDifferentPromo = this.pageTitleDifferentPromo,
    promotionValue = this.promotionValue,
    promotionValueTitle = this.promotionValueTitle,
    promotionValueDescription = this.promotionValueDescription,
    promotionValueNote = this.promotionValueNote,
    tradeInTitle = this.tradeInTitle,
    tradeInDescription = this.tradeInDescription,
    recurringPromotionTitle = this.recurringPromotionTitle,
    recurringPromotionDescription = this.recurringPromotionDescription,
    totalSaving = this.totalSaving,
    tradeInValue = this.tradeInValue,
    recurringPromotionValue = this.recurringPromotionValue,
    totalSavingValue = this.totalSavingValue,
    tradeInQuestions = this.tradeInQuestions,
    tradeInAgreementAndTerms = this.tradeInAgreementAndTerms,
    acceptPrimaryButtonLabel = this.acceptPrimaryButtonLabel,
    skipTradeInButtonLabel = this.skipTradeInButtonLabel,
    outstandingBalanceLabel = this.outstandingBalanceLabel,
    currentStepsLabel = this.currentStepsLabel,
    stepsTitleLabel = this.stepsTitleLabel,
    seeFullPricingBreakDownLabel = this.seeFullPricingBreakDownLabel
)

/**
 * Every field defaults to null, so a payload carrying only some keys still decodes and the missing
 * ones reach the model as null.
 */
@Serializable
data class TradeInFullPromotionViewContentDto(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageTitleDifferentPromo: String? = null,
    val promotionValue: String? = null,
    val promotionValueTitle: String? = null,
    val promotionValueDescription: String? = null,
    val promotionValueNote: String? = null,
    val tradeInTitle: String? = null,
    val tradeInDescription: String? = null,
    val recurringPromotionTitle: String? = null,
    val recurringPromotionDescription: String? = null,
    val totalSaving: String? = null,
    val tradeInValue: String? = null,
    val recurringPromotionValue: String? = null,
    val totalSavingValue: String? = null,
    val tradeInQuestions: String? = null,
    val tradeInAgreementAndTerms: String? = null,
    val acceptPrimaryButtonLabel: String? = null,
    val skipTradeInButtonLabel: String? = null,
    val outstandingBalanceLabel: String? = null,
    val currentStepsLabel: String? = null,
    val stepsTitleLabel: String? = null,
    val seeFullPricingBreakDownLabel: String? = null
) {
    // Lets companion extension functions be declared on TradeInFullPromotionViewContentDto; it has
    // no members of its own.
    companion object
}
