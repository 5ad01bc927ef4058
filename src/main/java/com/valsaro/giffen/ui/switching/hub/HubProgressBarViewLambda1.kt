/*
 * Stacks five HubProgressBar instances top to bottom in a full-width column, one for each
 * onProgressStep value from 1 to 5, so every step can be seen at once.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object HubProgressBarViewLambda1 : @Composable () -> Unit {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public override operator fun invoke(): Unit {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start) {
      // No spacers separate the bars, so each one sits directly below the previous one in call
      // order.
      HubProgressBar(onProgressStep=1)
      HubProgressBar(onProgressStep=2)
      HubProgressBar(onProgressStep=3)
      HubProgressBar(onProgressStep=4)
      HubProgressBar(onProgressStep=5)
    }
  }
}
