/*
 * Singleton no-op text callback, usable wherever a String handler must be supplied.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

internal object DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x3x1 : (String) -> Unit {
    override fun invoke(it: String) {
        // Ignores the given text.
    }
}
