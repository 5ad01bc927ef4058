/*
 * Factory that creates a new MutableState holding false on each call, while one shared object
 * serves every caller.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PromotionListItemPromotionListItemPromotionDetailsBottomSheetClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
