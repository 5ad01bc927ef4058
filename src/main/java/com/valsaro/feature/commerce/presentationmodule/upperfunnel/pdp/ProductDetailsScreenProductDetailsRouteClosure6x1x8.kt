/*
 * An add-to-cart handler that passes the protection plan, accessories and review cart navigation
 * lambdas, in that order, to addSelectionsToCart. This callback does no navigation itself.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

class ProductDetailsScreenProductDetailsRouteClosure6x1x8(
    private val viewModel: ProductDetailsViewModel,
    private val navigateToProtectionPlan: (String, String) -> Unit,
    private val navigateToAccessories: () -> Unit,
    private val navigateToReviewCart: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.addSelectionsToCart(
            navigateToProtectionPlan,
            navigateToAccessories,
            navigateToReviewCart
        )
    }
}
