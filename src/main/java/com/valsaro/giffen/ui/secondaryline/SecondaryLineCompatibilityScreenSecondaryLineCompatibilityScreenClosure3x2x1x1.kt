/*
 * Click callback that captures a coroutine scope, the view model and the sheet's visibility state;
 * both actions run later, in a coroutine launched on that scope.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the help bottom sheet and reports the transfer FAQ analytics event.
internal class SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x2x1x1(
    private val scope: CoroutineScope,
    private val secondaryLineCompatibilityViewModel: SecondaryLineCompatibilityViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // The flag is set before the analytics call, so the sheet still opens if that call
            // throws.
            helpBottomSheetOpen.value = true
            secondaryLineCompatibilityViewModel.analyticsTransferFAQ()
        }
    }
}
