/*
 * Guava predicate matching non-null cards whose templateId equals "swipeable", compared
 * case-sensitively.
 */
package com.valsaro.cardengine.template

import com.google.common.base.Predicate

object SwipeableCardPredicate : Predicate<com.valsaro.cardengine.model.Card> {
    override fun apply(card: com.valsaro.cardengine.model.Card?): Boolean {
        return card != null && "swipeable" == card.templateId
    }
}
