/*
 * Click handler that reports the unlock analytics only when allowed, then opens the help bottom
 * sheet through shared Compose state.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PhoneLockedScreenPhoneLockedScreenClosure3x2x2x1x2(
    private val coroutineScope: CoroutineScope,
    private val lifeCycleState: State<Lifecycle.Event>,
    private val fullScreenErrorState: FullScreenErrorState,
    private val analyticsCarrierUnlock: () -> Unit,
    private val helpBottomSheetOpen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // invoke returns at once; both steps run later, when the coroutine runs on the scope's
        // dispatcher.
        coroutineScope.launch {
            // Only report the unlock analytics while resumed and no error screen is shown
            if (lifeCycleState.value == Lifecycle.Event.ON_RESUME && !fullScreenErrorState.onShow) {
                analyticsCarrierUnlock()
            }

            // This runs whether or not analytics was reported, so the sheet opens even while an
            // error screen is showing or the lifecycle is not resumed.
            helpBottomSheetOpen.value = true
        }
    }
}
