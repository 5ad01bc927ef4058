/*
 * Describes a payment arrangement as a due type plus its installments. Each installment is a pair
 * of amount and date.
 */
package com.valsaro.pr.mytmobile.payments.pa.uimodel

import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDueType

import java.math.BigDecimal
import java.time.LocalDate

import kotlin.Pair

data class PaymentArrangementInfo(
    var paymentArrangementDueType: PaymentArrangementDueType,
    var installments: List<Pair<BigDecimal, LocalDate>>
) {
    /**
     * Both properties are var, so reassigning one changes the generated equals and hashCode
     * results.
     */
    override fun toString(): String =
        "PaymentArrangementInfo(paymentArrangementDueType=$paymentArrangementDueType, " +
                "installments=$installments)"
}
