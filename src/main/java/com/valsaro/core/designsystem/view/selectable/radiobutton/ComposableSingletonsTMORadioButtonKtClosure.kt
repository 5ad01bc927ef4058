/*
 * Draws three radio options inside a TMORadioGroupScope: Text Message, Email, and a long
 * security-question label. It keeps one remembered MutableState<Int> that holds the chosen index.
 * Each option counts as selected when the state equals its index. Each option also gets a
 * remembered click lambda that writes its own index back, so tapping the second option sets 1 and
 * the next recomposition selects only that option.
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

internal object ComposableSingletonsTMORadioButtonKtClosure : Function3<TMORadioGroupScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: TMORadioGroupScope, composer: Composer, changed: Int) {
        var changed = changed
        // A zero under mask 0x0E means no change info for scope was passed, so it is compared
        // here. For example, changed = 0 becomes 0x02 if scope is unchanged, or 0x04 if it
        // changed.
        if (changed and 0x0E == 0) {
            changed = changed or if (composer.changed(scope)) 0x04 else 0x02
        }
        // The body is skipped only when the bits under mask 0x5B equal exactly 0x12 and the
        // composer allows skipping. For example, changed = 0x12 can skip, while 0x02 or 0x14 run
        // the body.
        if (changed and 0x5B == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-724539437, changed, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-1.<anonymous> (TMORadioButton.kt:155)")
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
            // The lambda is rebuilt only on first composition or when composer.changed reports a
            // different selectedItem object. Otherwise the stored lambda is reused, so
            // TMORadioButton receives the same instance.
            composer.startReplaceableGroup(1157296644)
            val invalid = composer.changed(selectedItem)
            var onItem1Click = composer.rememberedValue()
            if (invalid || onItem1Click == Composer.Empty) {
                onItem1Click = { selectedItem.value = 0 }
                composer.updateRememberedValue(onItem1Click)
            }
            composer.endReplaceableGroup()
            // Keeps the scope bits and adds 0x30, so changed = 0x02 gives 0x32. All three buttons
            // share these flags.
            val flags = changed and 0x0E or 0x30
            TMORadioButton(scope, "Text Message", item1IsSelected, onItem1Click as Function0<Unit>, null, false, composer, flags, 24)
            val item2IsSelected = selectedItem.value == 1
            composer.startReplaceableGroup(1157296644)
            val invalid1 = composer.changed(selectedItem)
            var onItem2Click = composer.rememberedValue()
            if (invalid1 || onItem2Click == Composer.Empty) {
                onItem2Click = { selectedItem.value = 1 }
                composer.updateRememberedValue(onItem2Click)
            }
            composer.endReplaceableGroup()
            TMORadioButton(scope, "Email", item2IsSelected, onItem2Click as Function0<Unit>, null, false, composer, flags, 24)
            // The indices 0, 1 and 2 are distinct, so at most one option is selected, and none
            // while the state is still -1.
            val item3IsSelected = selectedItem.value == 2
            composer.startReplaceableGroup(1157296644)
            val invalid2 = composer.changed(selectedItem)
            var onItem3Click = composer.rememberedValue()
            if (invalid2 || onItem3Click == Composer.Empty) {
                onItem3Click = { selectedItem.value = 2 }
                composer.updateRememberedValue(onItem3Click)
            }
            composer.endReplaceableGroup()
            TMORadioButton(scope, "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?", item3IsSelected, onItem3Click as Function0<Unit>, null, false, composer, flags, 24)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
