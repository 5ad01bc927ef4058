/*
 * Reads the required zipCode and state arguments from a SavedStateHandle and throws
 * IllegalStateException when either is missing.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.navigation

import androidx.lifecycle.SavedStateHandle

internal class ProtectionPlanNavArgs(val zipCode: String, val state: String) {

    constructor(savedStateHandle: SavedStateHandle) : this(
        zipCode = checkNotNull(savedStateHandle["zipCode"]),
        state = checkNotNull(savedStateHandle["state"])
    )

}
