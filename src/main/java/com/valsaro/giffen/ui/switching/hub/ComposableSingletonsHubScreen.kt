/*
 * Caches HubScreenLambda1 as a single composable lambda instance with tracking disabled, built on
 * first access to the object.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsHubScreen {
  @Suppress("UNCHECKED_CAST")
  public val lambda_1: Function2<Composer?, Int, Unit> =
      composableLambdaInstance(48158631, false, HubScreenLambda1) as Function2<Composer?, Int, Unit>
}
