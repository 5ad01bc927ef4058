/*
 * An empty callback taking an Int and a nullable String; it ignores both.
 */
package com.valsaro.giffen.ui.switching.payment

private object PaymentAndBillingScreenLambda1_10 : (Int, String?) -> Unit {
    override fun invoke(p0: Int, p1: String?) {
    }
}
