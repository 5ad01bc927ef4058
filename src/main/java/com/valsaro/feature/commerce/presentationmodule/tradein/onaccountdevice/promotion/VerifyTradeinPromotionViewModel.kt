/*
 * Helpers that turn trade-in questionnaire answers and promotion values into results for the
 * screen. They return a promotion state name, and formatted text or null.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.extensions.dollarConvert

fun hasAnyQuestionChecked(questions: List<TradeInQuestion>?): Boolean {
    return questions?.any { it.isChecked } ?: false
}

/**
 * A null list gives false, but an empty list gives true, because all() holds for no elements.
 */
fun areAllQuestionsChecked(questions: List<TradeInQuestion>?): Boolean {
    return questions?.all { it.isChecked } ?: false
}

fun getTradeInState(
    promotionValues: PromotionValues
): String {
    // Checks in order, with all-checked first. Partial answers with a zero quote fall through to
    // IS_NO_PROMOTION.
    return if (promotionValues.isAllQuestionnaireChecked) {
        TradeInState.IS_FULL_PROMOTION.name
    } else if (promotionValues.partialQuestionsChecked && promotionValues.quoteAmount > 0)
        TradeInState.IS_FMV_PROMOTION.name
    else {
        TradeInState.IS_NO_PROMOTION.name
    }
}

fun getNullableDollarConvertValue(value: Double?) : String? {
    // Zero and negative values give null rather than a formatted amount.
    return if (value != null && value > 0.0) {
        dollarConvert(value)
    } else {
        null
    }
}

fun getRecurringPromoDescription(value: Int?, description: String?) : String? {
    // Replaces every "%@" placeholder. For example, 12 and "Save for %@ months" give "Save for 12
    // months".
    return if(value != null && value > 0 && description != null) {
        description.replace(oldValue = "%@", newValue = value.toString(), ignoreCase = true)
    }   else {
        null
    }
}
