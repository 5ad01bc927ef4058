/*
 * Holds two composable lambdas that are created once and shared by every caller. Each wraps a
 * closure object and is cast to a Function2 that takes the Composer and an Int.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable lambdas of the search bar, kept as singletons.
 */
@OptIn(ComposeCompilerApi::class)
object ComposableSingletonsSearchBarKt {
  /**
   * The unchecked cast exposes the lambda in the plain Composer-and-Int function shape that
   * callers use.
   */
  @Suppress("ktlint", "UNCHECKED_CAST")
  internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      582187565, false,
      ComposableSingletonsSearchBarKtClosure
  ) as Function2<Composer, Int, Unit>

  @Suppress("ktlint", "UNCHECKED_CAST")
  internal val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -124744050, false,
      ComposableSingletonsSearchBarKtClosure2
  ) as Function2<Composer, Int, Unit>
}
