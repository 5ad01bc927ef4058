/*
 * Reads cartId and lineId back from saved state, and checkNotNull throws IllegalStateException if
 * either is missing.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.navigation

import androidx.lifecycle.SavedStateHandle

class RatePlanNavArgs(val cartId: String, val lineId: String) {
    constructor(savedStateHandle: SavedStateHandle) :
        this(
            checkNotNull(savedStateHandle["cartId"]),
            checkNotNull(savedStateHandle["lineId"])
        )
}
