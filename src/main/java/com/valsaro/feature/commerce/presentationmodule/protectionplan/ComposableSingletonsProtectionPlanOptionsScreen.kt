/*
 * Holds one shared composable lambda that draws no content and only marks its start and end in a
 * trace while tracing is active. It is a property of an object, so it is built once and every
 * caller gets the same instance under a fixed key.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object ComposableSingletonsProtectionPlanOptionsScreen {
    val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -468195671,
            false,
        ) { composer: Composer, changed: Int ->
            // Skips only when the inputs are unchanged and the composer allows skipping
            if ((changed and 0x000B) != 2 || !composer.skipping) {
                // Start and end use the same check, so no trace event is written unless a trace is
                // running.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -468195671,
                        changed,
                        -1,
                        "com.valsaro.feature.commerce.presentationmodule.protectionplan.ComposableSingletons\$ProtectionPlanOptionsScreenKt.lambda-1.<anonymous> (ProtectionPlanOptionsScreen.kt:186)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the lambda is skipped, the group must still be closed so the composer's
                // group structure stays balanced.
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
