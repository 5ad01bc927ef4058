/*
 * Holds one composable lambda, built once, that wraps
 * ComposableSingletonsViewBroadbandContentKtClosure so each caller reuses the same instance.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsViewBroadbandContentKt {
    /**
     * Unchecked because the returned lambda is narrowed to a Composer-and-Int function returning
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1829751548, false,
      ComposableSingletonsViewBroadbandContentKtClosure
    ) as Function2<Composer, Int, Unit>
}
