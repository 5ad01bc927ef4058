/*
 * An empty callback taking a Boolean; calling it has no effect.
 */
package com.valsaro.giffen.ui.switching.payment

private object PaymentAndBillingScreenLambda1_12 : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
