/*
 * A retry callback that does nothing, used in the collector's second handleError call.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object EditShippingAemErrorTwo : () -> Unit {
    override fun invoke() = Unit
}
