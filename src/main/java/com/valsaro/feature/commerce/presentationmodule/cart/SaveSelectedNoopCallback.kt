package com.valsaro.feature.commerce.presentationmodule.cart

/** Retry hook for a failed shipping-address save; it only reads [EditAddressViewModel.saveAddressUseCase]. */
internal class SaveSelectedNoopCallback(private val model: EditAddressViewModel) : () -> Unit {
    override fun invoke() {
        // Invoking this only reads the use case; it does not retry the save.
        model.saveAddressUseCase
    }
}
