/*
 * Zero-argument factory that produces a MutableState seeded with the error text shown when the
 * minimum price exceeds the maximum.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

/**
 * mutable state for price filter error state
 */

internal object SortAndFilterBottomSheetRadioButtonCheckSortByPriceMinHigherErrorClosure2: Lambda<MutableState<String>>(0),
    () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        // Each call builds a distinct state object, so writes through one returned state never
        // reach another.
        return mutableStateOf("Please enter a minimum value lower than your maximum")
    }
}
