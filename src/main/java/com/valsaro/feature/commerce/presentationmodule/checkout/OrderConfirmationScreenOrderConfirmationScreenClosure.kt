/*
 * A shared no-argument callback whose invoke does nothing and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

internal object OrderConfirmationScreenOrderConfirmationScreenClosure : Function0<Unit> {
    override fun invoke() {}
}
