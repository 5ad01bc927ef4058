/*
 * Forwards an Int index to an add-a-line view model.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import com.valsaro.feature.commerce.presentationmodule.landing.addaline.AddaLineViewModel

// Bound reference to AddaLineViewModel.updateSelectedAddALineIndex.
internal class LandingScreenLandingScreenRouteClosure1x4(
    private val receiver: Any,
) : (Int) -> Unit {
    /**
     * The receiver is stored as Any and cast on every call, so a receiver of another type throws
     * ClassCastException.
     */
    override fun invoke(index: Int) {
        (receiver as AddaLineViewModel).updateSelectedAddALineIndex(index)
    }
}
