/*
 * Builds three composable lambda holders, each keyed by a fixed integer and marked untracked,
 * around a closure object. The casts expose them as plain function types that take the Composer
 * and an integer of change flags.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal val editAddressLambda1: Function2<Composer, Int, Unit> =
    composableLambdaInstance(1729736309, false, ComposableSingletonsEditAddressScreenKtClosure) as Function2<Composer, Int, Unit>
internal val editAddressLambda2: Function2<Composer, Int, Unit> =
    composableLambdaInstance(704597601, false, ComposableSingletonsEditAddressScreenKtClosure2) as Function2<Composer, Int, Unit>
/**
 * Unlike the first two, this holder takes a RowScope receiver, so it can only be invoked inside a
 * Row-scoped slot.
 */
internal val editAddressLambda3: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(52380265, false, ComposableSingletonsEditAddressScreenKtClosure3) as Function3<RowScope, Composer, Int, Unit>
