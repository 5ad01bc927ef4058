/*
 * Holds the optional title and description for a payment failure page.
 */
package com.valsaro.pr.mytmobile.payments.common.model.app

data class PaymentFailurePageData(
    var title: String? = null,
    var description: String? = null
)
