package com.valsaro.giffen.ui.networkpassport.splash

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the help bottom sheet and reports the eligibility overlay to analytics
internal class SplashScreenSplashMainContentClosure1x4x2(
    private val scope: CoroutineScope,
    private val analyticsCheckEligibleOverlay: () -> Unit,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The launch runs on the scope's dispatcher. The sheet state is set before the analytics
        // call, in that order.
        scope.launch {
            helpBottomSheetOpen.value = true
            analyticsCheckEligibleOverlay()
        }
    }
}
