package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Preview listing every progress step from 1 to 5 so each stage of the bar can be checked
 * together.
 */
internal object HubProgressBarViewLambda1 : Function2<Composer?, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override operator fun invoke(composer: Composer?, changed: Int): Unit {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start) {
      // Steps are 1-based here; a step 0 or above 5 is never rendered in this preview.
      HubProgressBar(progressStep=1)
      HubProgressBar(progressStep=2)
      HubProgressBar(progressStep=3)
      HubProgressBar(progressStep=4)
      HubProgressBar(progressStep=5)
    }
  }
}
