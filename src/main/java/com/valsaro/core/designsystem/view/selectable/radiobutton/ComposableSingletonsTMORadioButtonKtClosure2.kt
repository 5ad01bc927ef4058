/*
 * Renders a TMORadioGroup 200 dp wide inside a ColumnScope, passing lambda9 from
 * ComposableSingletonsTMORadioButtonKt as its content. Trace events wrap the call while tracing is
 * on.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTMORadioButtonKtClosure2 : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {

        // The scope argument is never read, so only the bits under mask 0x51 decide skipping. For
        // example, changed = 0x10 can skip if the composer is skipping, while 0x11 or 0 always
        // draw the group.
        if (changed and 0x51 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress() == true) {
                traceEventStart(-1803812567, changed, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-10.<anonymous> (TMORadioButton.kt:298)")
            }
            TMORadioGroup(Modifier.width(200.dp), ComposableSingletonsTMORadioButtonKt.lambda9, composer, 54, 0)
            if (isTraceInProgress() == true) {
                traceEventEnd()
            }
        }
    }
}
