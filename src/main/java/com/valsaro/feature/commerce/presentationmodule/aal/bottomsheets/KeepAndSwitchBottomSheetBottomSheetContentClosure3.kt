package com.valsaro.feature.commerce.presentationmodule.aal.bottomsheets

// No-op action used by the keep-and-switch bottom sheet content.
internal object KeepAndSwitchBottomSheetBottomSheetContentClosure3 : () -> Unit {
    /**
     * Deliberately does nothing, so invoking it never has a side effect.
     */
    override fun invoke() {}
}
