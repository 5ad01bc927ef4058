/*
 * Reads familyName and upcCode from saved state, and checkNotNull throws IllegalStateException if
 * either key is absent.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

internal class ReviewWebRouteNavArgs(
    val familyName: String,
    val upcCode: String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(familyName = checkNotNull(savedStateHandle["familyName"]),
                upcCode = checkNotNull(savedStateHandle["upcCode"])
            )
}
