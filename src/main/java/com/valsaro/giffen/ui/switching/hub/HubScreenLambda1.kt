/*
 * Assembles a sample hub screen: a full-width column on the theme surface color holds the progress
 * bar at step 1, one plan card, and a bold caption framed by tmoSpaceB5 spacers.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5

internal object HubScreenLambda1 : @Composable () -> Unit {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override operator fun invoke(): Unit {
    // The background is applied after fillMaxWidth, so the surface color covers the full width of
    // the column.
    Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
      HubProgressBar(onProgressStep=1)
      // The plan card uses a no-op callback and a null last argument, with true and 0f as its
      // third and fourth arguments.
      HubPlanView(Modifier, HubViewModel.PlanCardState("Magenta Max 55+", 90f, true, 0f, {}), null)
      Spacer(modifier = Modifier.height(tmoSpaceB5))
      // Only the start padding is set, to tmoSpaceB3, which indents the caption while the other
      // edges stay flush; the text uses the bodySmall style with ExtraBold weight.
      Text(text = "MY T-MOBILE", modifier = Modifier.padding(start=tmoSpaceB3, end=0.dp, top=0.dp,
          bottom=0.dp), fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Start,
          style = MaterialTheme.typography.bodySmall)
      Spacer(modifier = Modifier.height(tmoSpaceB5))
    }
  }
}
