/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.valsaro.giffen.ui.switching.payment

private object PaymentAndBillingScreenLambda1_1 : () -> Unit {
    override fun invoke() {
    }
}
