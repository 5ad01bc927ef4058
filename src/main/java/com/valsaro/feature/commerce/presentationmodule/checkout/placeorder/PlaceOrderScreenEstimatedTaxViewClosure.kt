/*
 * Supplies a shared callback that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

internal object PlaceOrderScreenEstimatedTaxViewClosure : () -> Unit {
    override fun invoke() = Unit
}
