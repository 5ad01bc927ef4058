/*
 * Holds one cached composable lambda with no UI: it either skips its group when the inputs are
 * unchanged and the composer allows skipping, or opens and closes a trace section when tracing is
 * active.
 */
package com.valsaro.giffen.ui.switching.account.contact

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$SwitchingPersonalInfoScreenKt` {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        31474736,
        false,
        { composer: Composer, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(31474736, changed, -1, "com.valsaro.giffen.ui.switching.account.contact.ComposableSingletons\$SwitchingPersonalInfoScreenKt.lambda-1.<anonymous> (SwitchingPersonalInfoScreen.kt:47)")
                }
                // Closes the trace section only under the same tracing check as the start, so each
                // start is paired with one end.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    ) as (Composer, Int) -> Unit
}
