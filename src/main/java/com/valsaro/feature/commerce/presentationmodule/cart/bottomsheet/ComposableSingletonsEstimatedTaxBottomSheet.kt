/*
 * Keeps two shared icon composables, a back arrow and a close icon, each built once as a lambda
 * field that the composer invokes. Both follow the same flow. They skip the group when the masked
 * change flags and the composer allow it; otherwise they open a trace section if tracing is
 * active, draw a 24-size icon, and close the section under the same check. The back arrow comes
 * from a Material vector, while the close icon is painted from the design-system icon set.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Suppress("detekt:all", "UNCHECKED_CAST")
object `ComposableSingletons$EstimatedTaxBottomSheetKt` {

    /**
     * Back-arrow icon with content description "Back". The same key is passed again to
     * traceEventStart, so the trace event matches this lambda.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -413516796,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -413516796,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.ComposableSingletons" +
                            "\$EstimatedTaxBottomSheetKt.lambda-1.<anonymous> (EstimatedTaxBottomSheet.kt:126)",
                )
            }
            Icon(
                imageVector = Icons.Filled.KeyboardArrowLeft,
                contentDescription = "Back",
                modifier = Modifier.size(TMOTheme.spacing.size24),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    /**
     * Close icon. Unlike lambda_1, it gets its painter from rememberTMOIconPainter during
     * composition instead of using a fixed vector.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        1511100155,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // A changed of 6 masks to 2, so the close icon is skipped when the composer is
            // skipping. A changed of 7 masks to 3, so it is drawn again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1511100155,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.ComposableSingletons" +
                            "\$EstimatedTaxBottomSheetKt.lambda-2.<anonymous> (EstimatedTaxBottomSheet.kt:147)",
                )
            }
            Icon(
                painter = rememberTMOIconPainter(
                    icon = TMOIcon.CLOSE_OUTLINED,
                ),
                contentDescription = "Close",
                modifier = Modifier.size(TMOTheme.spacing.size24),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
