/*
 * Draws a two-option radio group, Text Message and Email, inside a TMORadioGroupScope, with the
 * chosen index in one remembered MutableState<Int>. Each option is selected when the state equals
 * its index. Each also receives a remembered lambda that writes that index, so tapping Email
 * stores 1 and the next recomposition selects only Email. The body is skipped when the changed
 * bits and the composer allow it.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsTMORadioButtonKtClosure10 : Function3<TMORadioGroupScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: TMORadioGroupScope, composer: Composer, changed: Int) {
        var changed = changed
        // A zero under mask 0x0E means the caller gave no change info for scope, so it is checked
        // now: 0x04 if changed, else 0x02.
        if (changed and 0x0E == 0) {
            changed = changed or if (composer.changed(scope)) 0x04 else 0x02
        }
        // Only an exact 0x12 under mask 0x5B, together with a skipping composer, skips. For
        // example, changed = 0x02 runs the body.
        if (changed and 0x5B == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(2054048591, changed, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-9.<anonymous> (TMORadioButton.kt:299)")
            }
            // Selected index survives recomposition; -1 means nothing is selected
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = mutableStateOf(-1)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val selectedItem = remembered as MutableState<Int>
            val item1IsSelected = selectedItem.value == 0
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(selectedItem)
            var onItem1Click = composer.rememberedValue()
            if (invalid || onItem1Click == Composer.Empty) {
                onItem1Click = { selectedItem.value = 0 }
                composer.updateRememberedValue(onItem1Click)
            }
            composer.endReplaceableGroup()
            // Both buttons share these flags, made of the scope bits plus 0x30; for example, 0x04
            // becomes 0x34.
            val flags = changed and 0x0E or 0x30
            TMORadioButton(scope, "Text Message", item1IsSelected, onItem1Click as Function0<Unit>, null, false, composer, flags, 24)
            val item6IsSelected = selectedItem.value == 1
            // The stored lambda is reused unless this is the first composition or selectedItem is
            // reported changed.
            composer.startReplaceableGroup(1157296644)
            val invalid1 = composer.changed(selectedItem)
            var onItem2Click = composer.rememberedValue()
            if (invalid1 || onItem2Click == Composer.Empty) {
                onItem2Click = { selectedItem.value = 1 }
                composer.updateRememberedValue(onItem2Click)
            }
            composer.endReplaceableGroup()
            TMORadioButton(scope, "Email", item6IsSelected, onItem2Click as Function0<Unit>, null, false, composer, flags, 24)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
