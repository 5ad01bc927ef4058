package com.valsaro.payment.capture.domain

/**
 * The billing address part of the card form, used when the billing address differs from the
 * shipping one: the card holder's names and state entered for it.
 */
class BillingAddressInfoForm {
    var firstName: CharSequence = ""
    var lastname: CharSequence = ""
    var state: CharSequence = ""
    var billingAddressSameAsShipping: Boolean = true

    fun isBillingAddressSameAsShipping(): Boolean = billingAddressSameAsShipping
}
