/*
 * Zero-argument factory that produces a MutableState holding the message for a price filter where
 * neither amount was entered.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

/**
 * mutable state for price filter error state
 */

internal object SortAndFilterBottomSheetRadioButtonCheckSortByPriceMinMaxEmptyErrorClosure2: Lambda<MutableState<String>>(0),
    () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        // A new state is created per invocation, so readers recompose only when their own instance
        // changes.
        return mutableStateOf("Please enter at least one amount")
    }
}
