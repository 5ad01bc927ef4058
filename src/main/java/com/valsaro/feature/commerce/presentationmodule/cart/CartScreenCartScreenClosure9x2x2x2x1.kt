/*
 * Adapts the stored navigateUp callback into a no-argument callback that calls it once per invoke.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartScreenClosure9x2x2x2x1(
    private val navigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() = navigateUp()
}
