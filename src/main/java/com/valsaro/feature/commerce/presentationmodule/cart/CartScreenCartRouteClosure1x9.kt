/*
 * Wraps the view model's accessory removal as a no-argument callback that makes one call per
 * invoke.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class CartScreenCartRouteClosure1x9(
    private val viewModel: CartViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.removeAccessories()
    }
}
