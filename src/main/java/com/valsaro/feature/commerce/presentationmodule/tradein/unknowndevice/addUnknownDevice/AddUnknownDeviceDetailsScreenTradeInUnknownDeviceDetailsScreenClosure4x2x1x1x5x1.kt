package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.runtime.MutableState

/**
 * Opens the model/storage bottom sheet when the tapped tag is "NATIVE".
 */
internal class AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x2x1x1x5x1(
    private val isModelStorageBottomSheetOpen: MutableState<Boolean>,
) : (String) -> Unit {

    /**
     * Only the exact, case-sensitive tag "NATIVE" opens the sheet. Any other tag leaves the state
     * unchanged, and this never closes it.
     */
    override fun invoke(tagValue: String) {
        if (tagValue == "NATIVE") {
            isModelStorageBottomSheetOpen.value = true
        }
    }
}
