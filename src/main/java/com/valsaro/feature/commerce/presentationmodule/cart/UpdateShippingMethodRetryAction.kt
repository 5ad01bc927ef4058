package com.valsaro.feature.commerce.presentationmodule.cart

// This class represents the action to retry updating the shipping method.
// It implements the function signature as a lambda that takes no parameters and returns nothing.
internal class UpdateShippingMethodRetryAction(
    private val model: EditShippingMethodBottomSheetViewModel, // ViewModel to manage the state and logic of the edit shipping method feature.
    private val extCartId: String, // External cart ID associated with the order.
    private val isBopuisOrder: Boolean // Flag indicating if the order is a BOPUIS order.
) : () -> Unit {

    // Invokes the action to retry updating the shipping method.
    override fun invoke() {
        // Calls the updateShippingMethod function on the model to retry the shipping method update.
        model.updateShippingMethod(extCartId, isBopuisOrder, "")
    }
}
