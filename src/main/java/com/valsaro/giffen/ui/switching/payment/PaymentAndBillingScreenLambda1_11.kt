/*
 * An empty callback that accepts a String and discards it.
 */
package com.valsaro.giffen.ui.switching.payment

private object PaymentAndBillingScreenLambda1_11 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
