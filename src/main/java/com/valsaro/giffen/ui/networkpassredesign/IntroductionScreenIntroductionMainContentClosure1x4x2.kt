/*
 * Opens the help bottom sheet, then reports the overlay analytics event, inside a coroutine
 * launched on the given scope.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IntroductionScreenIntroductionMainContentClosure1x4x2(
  private val scope: CoroutineScope,
  private val analyticsCheckEligibleOverlay: () -> Unit,
  private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    // Invoke returns at once; both steps run later in the launched coroutine.
    scope.launch {
      helpBottomSheetOpen.value = true
      analyticsCheckEligibleOverlay()
    }
  }
}
