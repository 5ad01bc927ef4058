/*
 * Holds mutable values for a payment card: deposit, autopay and its saving, payment method
 * details, post-policy period, footnote and edit callback; discount support alone defaults true.
 */
package com.valsaro.giffen.ui.switching.hub.payment

data class PaymentCardContentState(
    var isDepositOn: Boolean = false,
    var isPaymentMethodExist: Boolean = false,
    var isAutoPayOn: Boolean = false,
    var autoPaySaving: Float = 0f,
    var isOnGooglePay: Boolean = false,
    var paymentCardNumber: String? = null,
    var isPaymentMethodSupportAutoPayDiscount: Boolean = true,
    var inThePostPolicyPeriod: Boolean = false,
    var onEditAction: () -> Unit = {},
    var paymentFootNote: String = ""
)
