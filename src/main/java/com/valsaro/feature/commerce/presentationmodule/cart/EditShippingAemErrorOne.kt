/*
 * A retry callback that does nothing when EditShippingAemCollector invokes it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object EditShippingAemErrorOne : () -> Unit {
    override fun invoke() = Unit
}
