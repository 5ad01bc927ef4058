/*
 * Wraps the list of payment FAQ entries supplied to the UI.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.pr.mytmobile.payments.common.model.PaymentsFaqModel

data class FaqUIData(
    val faqList: List<PaymentsFaqModel>,
)
