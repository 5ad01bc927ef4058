/*
 * A confirm callback that submits the shipping method for the captured cart id, with a flag
 * derived from the selected option's carrier.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.State

internal class EditShippingOptionsListScreenEditShippingOptionsListScreenClosure2x4(
    private val viewModel: EditShippingMethodBottomSheetViewModel,
    private val extCartId: String,
    private val uiState: State<EditShippingMethodUiState>
) : () -> Unit {
    /**
     * It reads uiState.value when clicked rather than when constructed, so the latest selection is
     * used; with no selection, the flag is false.
     */
    override fun invoke() {
        // The "BOPIS" carrier marks a store pickup option
        viewModel.updateShippingMethod(extCartId, uiState.value.selectedShippingOptions?.carrier == "BOPIS")
    }
}
