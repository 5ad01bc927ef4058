/*
 * Each call creates a new MutableState<Boolean> set to false, so separate calls never share state.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ProductListItemPromotionTitlePromotionBottomSheetClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
