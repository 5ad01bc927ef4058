/*
 * Click handler that logs a troubleshooting analytics event and then opens the help bottom sheet.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.samsung

import androidx.compose.runtime.MutableState

/**
 * On click action to the troubleshooting footer
 * */
internal class SamsungDownloadScreenSamsungDownloadScreenClosure6x2x3(
    private val viewModel: SamsungDownloadViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.analyticsESimTroubleshooting()
        // Writing the shared Compose state makes readers recompose and show the sheet.
        helpBottomSheetOpen.value = true
    }
}
