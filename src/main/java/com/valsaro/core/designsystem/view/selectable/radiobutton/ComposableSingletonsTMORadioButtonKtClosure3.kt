/*
 * Renders a TMORadioGroup that fills the available width inside a ColumnScope, with lambda1 from
 * ComposableSingletonsTMORadioButtonKt as its content. Trace events wrap the call while tracing
 * runs.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTMORadioButtonKtClosure3 : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {

        // The group is skipped only when the bits under mask 0x51 equal exactly 16 and the
        // composer is skipping. Any other value, such as 0x50, draws the group.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress() == true) {
                traceEventStart(-287433299, changed, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-2.<anonymous> (TMORadioButton.kt:154)")
            }
            TMORadioGroup(Modifier.fillMaxWidth(), ComposableSingletonsTMORadioButtonKt.lambda1, composer, 54, 0)
            if (isTraceInProgress() == true) {
                traceEventEnd()
            }
        }
    }
}
