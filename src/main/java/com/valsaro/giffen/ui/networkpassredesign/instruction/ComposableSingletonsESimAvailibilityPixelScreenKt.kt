/*
 * Holds one Compose lambda that wraps ESimAvailibilityPixelScreenLambda1 in a singleton object, so
 * the same composable instance is reused and not rebuilt on each composition.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:property-naming", "TestFunctionName", "UNCHECKED_CAST")
object ComposableSingletonsESimAvailibilityPixelScreenKt {
    internal var lambda_1: (Composer, Int) -> Unit =
        composableLambdaInstance(-889385582, false, ESimAvailibilityPixelScreenLambda1) as (Composer, Int) -> Unit
}
