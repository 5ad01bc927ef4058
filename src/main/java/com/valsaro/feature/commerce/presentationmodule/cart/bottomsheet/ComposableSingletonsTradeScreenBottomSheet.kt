/*
 * Provides one shared close-icon composable, built once as a lambda field, that draws the
 * design-system outlined close icon labelled "Close" with 2 dp of top padding instead of a fixed
 * size. Like the other bottom-sheet icons, it skips its group when the masked change flags equal 2
 * and the composer is skipping. It wraps the drawing in trace calls only while tracing is active.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter

@Suppress("detekt:all", "UNCHECKED_CAST")
object `ComposableSingletons$TradeScreenBottomSheetKt` {

    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1758501414,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1758501414,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.ComposableSingletons" +
                            "\$TradeScreenBottomSheetKt.lambda-1.<anonymous> (TradeScreenBottomSheet.kt:278)",
                )
            }
            // No size modifier is set, so the icon's size comes from Icon's own handling of the
            // painter, and the padding only shifts it down.
            Icon(
                painter = rememberTMOIconPainter(
                    icon = TMOIcon.CLOSE_OUTLINED,
                ),
                contentDescription = "Close",
                modifier = Modifier.padding(top = 2.dp),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
