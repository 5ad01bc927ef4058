/*
 * Wraps the view model's data reload as a no-argument function that can be passed as a callback.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

/**
 * Reloads the accessories screen data.
 */
internal class AccessoriesViewModelGetRequiredDataClosure1x1x1(
    private val model: AccessoriesViewModel
) : () -> Unit {
    override fun invoke() {
        // Turns loading back on and launches the combined data fetch again.
        model.getRequiredData()
    }
}
