/*
 * Holds one cached composable lambda that wraps HubPlanViewLambda1, so every caller reuses the
 * same instance.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsHubPlanView {
  @Suppress("UNCHECKED_CAST")
  public val lambda_1: Function2<Composer?, Int, Unit> =
      composableLambdaInstance(-128510837, false, HubPlanViewLambda1) as Function2<Composer?, Int, Unit>
}
