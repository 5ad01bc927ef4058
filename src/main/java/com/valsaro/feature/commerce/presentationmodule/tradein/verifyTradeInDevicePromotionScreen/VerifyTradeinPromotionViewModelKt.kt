/*
 * Null-tolerant helpers that turn trade-in questions, amounts and promotion flags into booleans,
 * display strings and a state label.
 */
@file:JvmName("VerifyTradeinPromotionViewModelKt")

package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.extensions.dollarConvert

fun List<TradeInQuestion>?.hasLastQuestionChecked(): Boolean {
    return this?.lastOrNull()?.isChecked == true
}

fun List<TradeInQuestion>?.hasAnyQuestionChecked(): Boolean {
    return this?.any { it.isChecked } == true
}

fun Double?.getNullableDollarConvertValue(): String? {
    // The negated comparison also rejects NaN, so 0.0, -5.0 and NaN all return null.
    if (this == null || !(this > 0.0)) return null
    return dollarConvert(this)
}

fun Int?.getRecurringPromoDescription(description: String?): String? {
    if (this == null || this <= 0 || description == null) return null
    // For example, 12 with "Credit for %@ months" gives "Credit for 12 months".
    return description.replace("%@", this.toString(), ignoreCase = true)
}

fun getTradeInState(promotionValues: PromotionValues): String {
    // Checks run in order: a checked last question wins even when quoteAmount is 0.0. Partial
    // answers also need quoteAmount above 0.0, and otherwise the result is IS_NO_PROMOTION.
    return if (promotionValues.isAllQuestionnaireChecked) {
        "IS_FULL_PROMOTION"
    } else if (promotionValues.partialQuestionsChecked && promotionValues.quoteAmount > 0.0) {
        "IS_FMV_PROMOTION"
    } else {
        "IS_NO_PROMOTION"
    }
}
