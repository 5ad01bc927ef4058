/*
 * Provides a singleton no-argument callback that does nothing when invoked.
 */
package com.valsaro.giffen.ui.switching.payment

internal object AddPaymentMethodViewAddPaymentMethodViewClosure : () -> Unit {
    override fun invoke() {
    }
}
