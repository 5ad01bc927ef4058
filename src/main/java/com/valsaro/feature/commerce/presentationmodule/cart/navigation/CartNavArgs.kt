package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

/**
 * This class is used to extract arguments from [SavedStateHandle].
 * The CartScreen is associated with the cartId route argument,
 * so "cartId" needs to be extracted in order to properly initialize the
 * viewmodel.
 */
class CartNavArgs(val cartId: String) {
    /**
     * Throws IllegalStateException when "cartId" is absent, so a route lacking it fails while the
     * view model is being created.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        cartId = checkNotNull(savedStateHandle.get<String>("cartId")),
    )
}
