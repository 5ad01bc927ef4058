/*
 * Produces a new MutableState<Boolean> on every invocation, initialised to false and not shared
 * with earlier calls.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesScreenContentPromotionTitlePromotionBottomSheetClosure2 : () -> MutableState<Boolean>  {
	override fun invoke() = mutableStateOf(false)
}
