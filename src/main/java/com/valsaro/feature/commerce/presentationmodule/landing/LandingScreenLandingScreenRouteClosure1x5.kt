/*
 * Click handler for a call to action: records the item's index as the scroll index, then navigates
 * with the URL and label.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

internal class LandingScreenLandingScreenRouteClosure1x5(
    private val viewModel: LandingViewModel,
    private val onNavigateToCta: (String, String) -> Unit,
) : (String, String, Int) -> Unit {
    override fun invoke(url: String, label: String, index: Int) {
        viewModel.updateScrollIndex(index)
        onNavigateToCta(url, label)
    }
}
