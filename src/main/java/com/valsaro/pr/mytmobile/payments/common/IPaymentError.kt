/*
 * Lets an implementer expose nullable data for a payment failure page.
 */
package com.valsaro.pr.mytmobile.payments.common

import com.valsaro.pr.mytmobile.payments.common.model.app.PaymentFailurePageData

interface IPaymentError {
    val failurePageData: PaymentFailurePageData?
}
