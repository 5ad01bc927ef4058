/*
 * Each call returns a fresh observable MutableState flag whose initial value is false, so no state
 * is shared between callers.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesScreenContentAccessoriesScreenContentNoPickupDialogClosure2 : () -> MutableState<Boolean>  {
	override fun invoke() = mutableStateOf(false)
}
