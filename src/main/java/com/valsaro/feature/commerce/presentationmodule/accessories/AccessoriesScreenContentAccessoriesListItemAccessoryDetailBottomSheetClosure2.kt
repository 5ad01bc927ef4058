/*
 * Builds a new Compose boolean state each time it is invoked, always starting as false.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesScreenContentAccessoriesListItemAccessoryDetailBottomSheetClosure2 : () -> MutableState<Boolean>  {
	override fun invoke() = mutableStateOf(false)
}
