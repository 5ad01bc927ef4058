/*
 * Holds a single back-arrow icon composable in a lambda field, created once when the object is
 * first used so every caller shares the same instance. When the composer invokes it, the lambda
 * either skips its group or draws a 24-size left-arrow icon labelled "Back", with trace start and
 * end calls around the drawing only while tracing is active.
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

import com.valsaro.core.designsystem.theme.TMOTheme

@Suppress("detekt:all", "UNCHECKED_CAST")
object `ComposableSingletons$DeviceConnectionChargeBottomSheetKt` {

    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        703611178,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    703611178,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.ComposableSingletons" +
                            "\$DeviceConnectionChargeBottomSheetKt.lambda-1.<anonymous> (DeviceConnectionChargeBottomSheet.kt:122)",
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
}
