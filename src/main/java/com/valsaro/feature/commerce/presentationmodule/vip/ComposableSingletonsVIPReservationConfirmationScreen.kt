/*
 * Keeps two composable lambdas for the VIP reservation confirmation screen as singletons, so each
 * is built once, when the object is first accessed.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit

internal object ComposableSingletonsVIPReservationConfirmationScreen {
  /**
   * The cast exposes a plain (Composer?, Int) -> Unit function, and the closure object passed
   * third supplies the content.
   */
  internal val lambda_1: Function2<Composer?, Int, Unit> = composableLambdaInstance(268278196,
      false, ComposableSingletonsVIPReservationConfirmationScreenKtClosure) as Function2<Composer?, Int, Unit>

  internal val lambda_2: Function2<Composer?, Int, Unit> = composableLambdaInstance(-326660333,
      false, ComposableSingletonsVIPReservationConfirmationScreenKtClosure2) as Function2<Composer?, Int, Unit>
}
