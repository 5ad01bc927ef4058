/*
 * Groups a trade-in's questionnaire status, its quote, promotion, trade-in and savings amounts,
 * and its recurring payout month into one immutable value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

data class PromotionValues(
    val isAllQuestionnaireChecked: Boolean,
    val partialQuestionsChecked: Boolean,
    val quoteAmount: Double,
    val fullPromotionValue: Double,
    val tradeInWithOutPromotionValue: Double,
    val tradeInValue: Double,
    val recurringPromotionValue: Double,
    val recurringPayoutMonth: Int,
    val totalSavings: Double
)
