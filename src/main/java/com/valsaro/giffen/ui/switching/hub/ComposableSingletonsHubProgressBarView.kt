/*
 * Keeps one shared composable lambda around HubProgressBarViewLambda1, created when the object
 * first initializes and then reused by callers.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsHubProgressBarView {
  @Suppress("UNCHECKED_CAST")
  public val lambda_1: Function2<Composer?, Int, Unit> =
      composableLambdaInstance(-172604324, false, HubProgressBarViewLambda1) as Function2<Composer?, Int, Unit>
}
