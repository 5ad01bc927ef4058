/*
 * Reads the address from the UI state when invoked and passes it to the place-order navigation
 * callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

internal class PPUAddressScreenPPUAddressRouteClosure1x4x1(
    private val onNavigateToPlaceOrder: (ProfileAddress) -> Unit,
    private val uiState: State<PPUAddressUiState>,
) : () -> Unit {
    /**
     * checkNotNull throws IllegalStateException if the address is still null.
     */
    override fun invoke() {
        onNavigateToPlaceOrder(
            checkNotNull(uiState.value.address),
        )
    }
}
