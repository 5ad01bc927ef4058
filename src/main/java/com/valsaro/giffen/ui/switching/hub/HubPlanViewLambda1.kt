/*
 * Renders three HubPlanView cards stacked in a full-width column, separated by tmoSpaceB4 spacers,
 * with each card built from a PlanCardState that has a no-op callback.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.theme.tmoSpaceB4

internal object HubPlanViewLambda1 : @Composable () -> Unit {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override operator fun invoke(): Unit {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start) {
      // The first card passes true and 45f as the third and fourth arguments; all three cards
      // share the name and the 90f value and differ only in those two arguments.
      HubPlanView(Modifier, HubViewModel.PlanCardState("Magenta MAX 55+", 90f, true, 45f, {}), null)
      Spacer(modifier = Modifier.height(tmoSpaceB4))
      HubPlanView(Modifier, HubViewModel.PlanCardState("Magenta MAX 55+", 90f, true, 0f, {}), null)
      Spacer(modifier = Modifier.height(tmoSpaceB4))
      // The last card passes false with a zero fourth argument, which completes the three
      // combinations shown here.
      HubPlanView(Modifier, HubViewModel.PlanCardState("Magenta MAX 55+", 90f, false, 0f, {}), null)
    }
  }
}
