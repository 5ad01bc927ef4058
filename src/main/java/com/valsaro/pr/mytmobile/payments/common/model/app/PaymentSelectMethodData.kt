/*
 * Mutable holder for a list of payment methods plus flags for limit, add-card, add-bank and
 * continue.
 */
package com.valsaro.pr.mytmobile.payments.common.model.app

data class PaymentSelectMethodData(
    var isLimitReached: Boolean = false,
    var enableAddCard: Boolean = false,
    var enableAddBank: Boolean = false,
    var methods: List<PaymentMethodItemData>? = null,
    var enableContinue: Boolean = false
)
