/*
 * Singleton Boolean callback that ignores the checked value it receives entirely.
 */
package com.valsaro.giffen.ui.switching.payment

internal object AutopayCardViewAutopayCardViewClosure : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) { }
}
