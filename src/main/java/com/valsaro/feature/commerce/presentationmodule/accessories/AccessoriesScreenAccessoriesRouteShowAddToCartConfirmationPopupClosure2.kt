/*
 * Supplies a fresh Compose state holder that starts at false, serving as the initial add-to-cart
 * confirmation popup flag.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AccessoriesScreenAccessoriesRouteShowAddToCartConfirmationPopupClosure2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
