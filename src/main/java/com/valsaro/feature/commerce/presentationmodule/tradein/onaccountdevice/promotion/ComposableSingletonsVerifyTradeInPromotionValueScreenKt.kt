/*
 * Builds five composable lambdas once, as fields of one shared object, so every reader gets the
 * same instances. Each wraps its own closure object under a fixed integer key, with false passed
 * as the tracked flag. Each result is then cast to a function taking a Composer and an Int.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2

/**
 * The casts from the results of composableLambdaInstance to Function2 are unchecked, and this
 * annotation silences those warnings.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsVerifyTradeInPromotionValueScreenKt {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1231571534, false, ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1591300581, false, ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure2
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1394597812, false, ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure3
    ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1683946890, false, ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure4
    ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1890138746, false, ComposableSingletonsVerifyTradeInPromotionValueScreenKtClosure5
    ) as Function2<Composer, Int, Unit>
}
