/*
 * Draws a composable icon button that calls onNavigateUp when clicked, using a Composer and change
 * flags passed in at each composition. The button's key-event handler is built from onNavigateUp
 * and kept in the composer's remembered slot. Its modifier then chains that handler, the
 * FocusRequester held in the shared AtomicReference, and focusability taken from
 * uiState.isFromPaymentScreen.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.foundation.focusable
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

internal class PlaceOrderScreenPlaceOrderScreenClosure2x1x2(
    private val onNavigateUp: () -> Unit,
    private val requester: AtomicReference<FocusRequester?>,
    private val uiState: PlaceOrderUiState
) : Lambda<Unit>(
    arity = 2
), Function2<Composer?, Int, Unit> {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override operator fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // When the masked change bits equal 2 and the composer reports skipping, nothing is
        // rebuilt and skipToGroupEnd reuses the previous output. Any other combination recomposes
        // the button.
        if (((changed and 0xb) != 2 || !composer!!.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1106591866,
                    changed,
                    -1,
                    "com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderScreen.<anonymous>.<anonymous>.<anonymous> (PlaceOrderScreen.kt:249)"
                )
            }
            // The replaceable group scopes the remembered slot, so the stored key handler stays
            // tied to this call site across recompositions.
            composer!!.startReplaceableGroup(-1797460351)
            val changedInstance = composer!!.changedInstance(onNavigateUp)
            var rememberedValue = composer!!.rememberedValue()
            // The handler is rebuilt only when onNavigateUp is a different instance or the slot is
            // still empty on first composition. Otherwise the stored handler is reused unchanged.
            if ((changedInstance || rememberedValue == Composer.Companion.Empty)) {
                rememberedValue = PlaceOrderScreenPlaceOrderScreenClosure2x1x2x1x1(onNavigateUp)
                composer!!.updateRememberedValue(rememberedValue)
            }
            composer!!.endReplaceableGroup()
            // requester.get()!! throws if the AtomicReference still holds null when this composes,
            // so a FocusRequester must be stored first.
            IconButton(
                onClick = onNavigateUp,
                modifier = Modifier.Companion.onKeyEvent(
                    rememberedValue as (KeyEvent) -> Boolean
                ).focusRequester(requester.get()!!).focusable(uiState.isFromPaymentScreen),
                content = `ComposableSingletons$PlaceOrderScreenKt`.`lambda-1`
            )
            // This closes the trace section opened above and runs only while tracing is active,
            // keeping start and end paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
