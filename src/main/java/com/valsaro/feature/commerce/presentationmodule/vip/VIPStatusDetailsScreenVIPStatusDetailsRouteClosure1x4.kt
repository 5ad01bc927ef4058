package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable content that shows the details screen and passes both navigation callbacks through
 * unchanged.
 */
internal class VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x4(
    private val onNavigateUp: () -> Unit,
    private val onNavigateToPLP: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(`$composer`: Composer?, `$changed`: Int) {
        // If none of the changed bits are set and the composer reports skipping, recomposition is
        // skipped. The composer must be non-null here, or the !! throws.
        if ((`$changed` and 0xb) != 2 || !`$composer`!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -495137326,
                    `$changed`,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.vip.VIPStatusDetailsRoute.<anonymous>.<anonymous> (VIPStatusDetailsScreen.kt:90)",
                )
            }
            VIPStatusDetailsScreen(onNavigateUp, onNavigateToPLP)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Jumps past this group, so the screen keeps what it showed last time.
            `$composer`.skipToGroupEnd()
        }
    }
}
