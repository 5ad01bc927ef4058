/*
 * Returns a new MutableState set to false on each call, so every caller gets its own independent
 * state.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CartScreenCartScreenPromoTermsBottomSheetOpenClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
