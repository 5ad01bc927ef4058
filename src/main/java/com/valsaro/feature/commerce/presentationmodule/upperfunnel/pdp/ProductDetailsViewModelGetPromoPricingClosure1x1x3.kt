package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import com.valsaro.core.common.error.model.ApplicationGlobalError

/**
 * Simple error action that updates UI with a global error.
 */
internal class ProductDetailsViewModelGetPromoPricingClosure1x1x3(
    private val viewModel: ProductDetailsViewModel,
) : (ApplicationGlobalError) -> Unit {
    /**
     * Forwards the global error unchanged, so the view model decides how it is shown.
     */
    override fun invoke(error: ApplicationGlobalError) {
        viewModel.showGlobalError(error)
    }
}
