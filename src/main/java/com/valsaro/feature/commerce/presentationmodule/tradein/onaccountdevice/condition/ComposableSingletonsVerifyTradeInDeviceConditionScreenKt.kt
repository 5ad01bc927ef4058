/*
 * Keeps two composable lambdas as single shared instances, each built once through
 * composableLambdaInstance with its own fixed key and cast to a no-argument composable, so callers
 * reuse the same object instead of creating a new lambda.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsVerifyTradeInDeviceConditionScreenKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        -1067984553,
        false,
        ComposableSingletonsVerifyTradeInDeviceConditionScreenKtClosure
    ) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        1417476910,
        false,
        ComposableSingletonsVerifyTradeInDeviceConditionScreenKtClosure2
    ) as @Composable () -> Unit
}
