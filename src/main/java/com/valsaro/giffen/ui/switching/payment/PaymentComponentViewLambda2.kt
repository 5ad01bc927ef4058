/*
 * Kotlin object, so every use shares one instance of this () -> Unit callback.
 */
package com.valsaro.giffen.ui.switching.payment

// No-op callback.
internal object PaymentComponentViewLambda2 : () -> Unit {
    override fun invoke() {}
}
