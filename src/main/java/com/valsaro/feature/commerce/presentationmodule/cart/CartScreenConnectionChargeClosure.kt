/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenConnectionChargeClosure : () -> Unit {
    override fun invoke() = Unit
}
