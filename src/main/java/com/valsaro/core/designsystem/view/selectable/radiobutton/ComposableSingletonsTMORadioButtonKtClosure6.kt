/*
 * Draws the same three radio options in a TMORadioGroupScope, but the remembered selection starts
 * at -1, so at first no option is selected. Each button's selected flag comes from reading the
 * state. Each click callback is one of the Closure6x classes, and it stores its own index through
 * setSelectedItem. The write recomposes this content, so exactly one button shows as selected from
 * then on.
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
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsTMORadioButtonKtClosure6 : Lambda<Unit>(3), Function3<TMORadioGroupScope, Composer?, Int, Unit>
{
	
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	override fun invoke(scope: TMORadioGroupScope, composer: Composer?, changed: Int)
	{
		var dirty = changed
		if ((dirty and 14) == 0)
			// If the caller gave no bits under 14, scope is compared here and 4 (changed) or 2
			// (same) is recorded.
			dirty = dirty or if (composer!!.changed(scope)) 4 else 2
		// Example: changed 16 with an unchanged scope gives 18, which matches and skips; a changed
		// scope gives 20, and 20 and 91 is 16, so the buttons are composed.
		if ((dirty and 91) == 18 && composer!!.skipping)
			composer.skipToGroupEnd()
		else
		{
			if (isTraceInProgress())
			{
				traceEventStart(664754577, dirty, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-5.<anonymous> (TMORadioButton.kt:224)")
			}
			// Index of the selected option, -1 while nothing is selected
			composer!!.startReplaceableGroup(-492369756)
			var remembered = composer.rememberedValue()
			if (remembered === Composer.Empty)
			{
				// Because -1 matches none of 0, 1 or 2, all three selected flags start false.
				remembered = mutableStateOf(-1)
				composer.updateRememberedValue(remembered)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			val selectedItem = remembered as MutableState<Int>
			// Example: tapping Email runs Closure6x2x1, which stores 1; the next pass then gives
			// false, true and false for the three flags.
			val textMessageSelected = getSelectedItem(selectedItem) == 0
			composer.startReplaceableGroup(1157296644)
			val textMessageChanged = composer.changed(selectedItem)
			var onTextMessageClick = composer.rememberedValue()
			// Rebuilt only on an empty slot or when selectedItem compares as changed. The same
			// remembered state comes back each pass, so the callback is normally reused.
			if (textMessageChanged || onTextMessageClick === Composer.Empty)
			{
				onTextMessageClick = ComposableSingletonsTMORadioButtonKtClosure6x1x1(selectedItem)
				composer.updateRememberedValue(onTextMessageClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			val textMessageClick = onTextMessageClick as () -> Unit
			// Infix and and or bind left to right, so this is (dirty and 14) or 196656, and all
			// three buttons share it.
			val flags = dirty and 14 or 196656
			TMORadioButton(scope, "Text Message", textMessageSelected, textMessageClick, null, false, composer, flags, 8)
			val emailSelected = getSelectedItem(selectedItem) == 1
			composer.startReplaceableGroup(1157296644)
			val emailChanged = composer.changed(selectedItem)
			var onEmailClick = composer.rememberedValue()
			if (emailChanged || onEmailClick === Composer.Empty)
			{
				onEmailClick = ComposableSingletonsTMORadioButtonKtClosure6x2x1(selectedItem)
				composer.updateRememberedValue(onEmailClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			TMORadioButton(scope, "Email", emailSelected, onEmailClick as () -> Unit, null, false, composer, flags, 8)
			val securityQuestionSelected = getSelectedItem(selectedItem) == 2
			composer.startReplaceableGroup(1157296644)
			val securityQuestionChanged = composer.changed(selectedItem)
			var onSecurityQuestionClick = composer.rememberedValue()
			if (securityQuestionChanged || onSecurityQuestionClick === Composer.Empty)
			{
				onSecurityQuestionClick = ComposableSingletonsTMORadioButtonKtClosure6x3x1(selectedItem)
				composer.updateRememberedValue(onSecurityQuestionClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			TMORadioButton(scope, "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?", securityQuestionSelected, onSecurityQuestionClick as () -> Unit, null, false, composer, flags, 8)
			if (isTraceInProgress())
			{
				traceEventEnd()
			}
		}
	}
	
	private fun getSelectedItem(state: MutableState<Int>): Int
	{
		return state.value
	}
	
	/**
	 * Writes with no range check; readers of the state recompose, and an index outside 0..2
	 * selects nothing.
	 */
	@JvmStatic
	internal fun setSelectedItem(state: MutableState<Int>, value: Int)
	{
		state.value = value
	}
}
