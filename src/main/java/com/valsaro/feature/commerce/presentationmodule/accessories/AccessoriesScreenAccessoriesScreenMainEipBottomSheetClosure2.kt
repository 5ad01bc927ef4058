/*
 * Initializer returning a new Compose Boolean state holder that starts at false, with each call
 * producing a separate instance.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesScreenAccessoriesScreenMainEipBottomSheetClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
