package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click on the "device not listed" row: selects the unlisted-phone marker, clears focus and
 * scrolls the phone-not-listed note into view.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x2(
    private val focusManager: FocusManager,
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel,
    private val coroutineScope: CoroutineScope,
    private val relocation: BringIntoViewRequester
) : () -> Unit {
    override fun invoke() {
        secondaryLineInfoViewModel.selectPhoneNotFound()
        focusManager.clearFocus()
        coroutineScope.launch {
            relocation.bringIntoView()
        }
    }
}
