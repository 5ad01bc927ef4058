/*
 * Handles leaving the product detail page. invoke passes zipCode and state to
 * navigateToProtectionPlan, the only callback it calls, and returns nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase

import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlansUseCase

class NavigateFromPdpUseCase(
    private val showPdpNonSlice1Features: ShowPdpNonSlice1Features,
    private val getProtectionPlansUseCase: GetProtectionPlansUseCase,
) {
    operator fun invoke(
        zipCode: String,
        state: String,
        navigateToProtectionPlan: (zipCode: String, state: String) -> Unit,
        navigateToAccessories: () -> Unit,
        navigateToReviewCart: () -> Unit,
        showAddToCartError: () -> Unit
    ) {
        navigateToProtectionPlan(zipCode, state)
    }

}
