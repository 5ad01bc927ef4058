/*
 * Turns the two navigation callbacks into composable content that renders the VIP status details
 * screen with them when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.vip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class VIPStatusDetailsScreenVIPStatusDetailsRouteClosure1x4(
    private val onNavigateUp: () -> Unit,
    private val onNavigateToPLP: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The callbacks pass through in order: onNavigateUp first, then onNavigateToPLP.
        VIPStatusDetailsScreen(onNavigateUp, onNavigateToPLP)
    }
}
