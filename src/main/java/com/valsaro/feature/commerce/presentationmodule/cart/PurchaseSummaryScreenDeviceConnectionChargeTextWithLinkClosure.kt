/*
 * Provides one shared no-argument callback whose invocation has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object PurchaseSummaryScreenDeviceConnectionChargeTextWithLinkClosure : Function0<Unit> {
    override fun invoke() {}
}
