package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click on a supported device: selects the device at index, clears focus and scrolls the email
 * field into view.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x1x1(
    private val focusManager: FocusManager,
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val relocation: BringIntoViewRequester
) : () -> Unit {
    override fun invoke() {
        secondaryLineInfoViewModel.selectSupportedDevice(index)
        focusManager.clearFocus()
        coroutineScope.launch {
            relocation.bringIntoView()
        }
    }
}
