/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object CartScreenCartScreenClosure9x2x3x1 : () -> Unit {
    override fun invoke() = Unit
}
