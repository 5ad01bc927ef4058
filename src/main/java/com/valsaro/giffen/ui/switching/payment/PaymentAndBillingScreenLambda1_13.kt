/*
 * An empty no-argument callback; as an object, it has a single shared instance.
 */
package com.valsaro.giffen.ui.switching.payment

private object PaymentAndBillingScreenLambda1_13 : () -> Unit {
    override fun invoke() {
    }
}
