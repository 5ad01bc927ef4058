/*
 * Composable lambda that draws a TmoCheckBox, passing the captured onSameBillingPPUAddressChecked
 * as its first argument and a zero padding modifier. The call is wrapped in the Compose skip check
 * and optional tracing.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.ui.appcomponent.TmoCheckBox

internal class AddBillingAddressBSViewAddBillingAddressBottomSheetClosure1x2x2x1(
    private val onSameBillingPPUAddressChecked: Boolean
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        // The body runs unless the changed bits show unchanged inputs and the composer allows
        // skipping; in that case the else branch keeps the earlier output.
        if ((changed and 0b1011) != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                // A trace section is opened only when tracing is in progress, and the same check
                // below closes it, so start and end calls pair up.
                traceEventStart(
                    -1256875133,
                    changed,
                    -0x1,
                    ("com.valsaro.giffen.ui.switching.payment.AddBillingAddressBottomSheet.<anonymous>.<anonymous>" +
                            ".<anonymous>.<anonymous> (AddBillingAddressBSView.kt:138)")
                )
            }
            TmoCheckBox(
                onSameBillingPPUAddressChecked,
                null,
                Modifier.padding(
                    0.dp
                ),
                false,
                null,
                composer,
                0x1b0,
                24
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Moves the composer past this group so the output from the last composition stays as
            // it was.
            composer.skipToGroupEnd()
        }
    }
}
