package com.valsaro.feature.commerce.presentationmodule.cart

// This class represents a retry action for shipping options.
// It allows retrying the fetching of shipping options if an error occurs,
// using the provided [model] and [zipCode].
internal class ShippingOptionsRetryAction(
    private val model: EditShippingMethodBottomSheetViewModel, // The view model that manages the shipping options.
    private val zipCode: String // The zip code used to fetch shipping options.
) : () -> Unit { // Implements the function interface to provide the retry action.

    // This function invokes the action to retry fetching shipping options.
    override fun invoke() {
        // The zip code is the one captured when the action was built, so a retry repeats the same
        // request even if model.zipCode changes later.
        model.fetchShippingOptions(zipCode) // Calls the model's method to fetch shipping options using the stored zip code.
    }
}
