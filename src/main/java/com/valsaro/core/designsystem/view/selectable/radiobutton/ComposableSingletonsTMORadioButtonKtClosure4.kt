/*
 * Draws three radio options in a TMORadioGroupScope from one remembered integer state that holds
 * the selected index: 0 is Text Message, 1 is Email and 2 is the security question. Each pass
 * reads the state to set each button's selected flag. Each button also gets a remembered click
 * callback built from that same state. setSelectedItem writes the state, and the composition reads
 * it, so a write recomposes the buttons with new flags.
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

internal object ComposableSingletonsTMORadioButtonKtClosure4 : Lambda<Unit>(3), Function3<TMORadioGroupScope, Composer?, Int, Unit>
{
	
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	override fun invoke(scope: TMORadioGroupScope, composer: Composer?, changed: Int)
	{
		var dirty = changed
		// When the caller left the bits under 14 empty, the composer compares scope with its last
		// value and records 4 if it differs or 2 if it matches.
		if ((dirty and 14) == 0)
			dirty = dirty or if (composer!!.changed(scope)) 4 else 2
		// Example: changed 16 with an unchanged scope gives dirty 18, and 18 and 91 is 18, so the
		// body is skipped if the composer allows it. A changed scope gives 20, and 20 and 91 is
		// 16, so the buttons are composed again.
		if ((dirty and 91) == 18 && composer!!.skipping)
			composer.skipToGroupEnd()
		else
		{
			if (isTraceInProgress())
			{
				traceEventStart(-29892430, dirty, -1, "com.valsaro.core.designsystem.view.selectable.radiobutton.ComposableSingletons\$TMORadioButtonKt.lambda-3.<anonymous> (TMORadioButton.kt:189)")
			}
			// Index of the selected option, kept across recompositions
			composer!!.startReplaceableGroup(-492369756)
			var remembered = composer.rememberedValue()
			if (remembered === Composer.Empty)
			{
				// An empty slot gets a new state that starts at 0, so Text Message shows as
				// selected until something writes the state.
				remembered = mutableStateOf(0)
				composer.updateRememberedValue(remembered)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			val selectedItem = remembered as MutableState<Int>
			// Reading value during composition makes any later write recompose this content; at
			// most one of the three comparisons is true.
			val textMessageSelected = getSelectedItem(selectedItem) == 0
			composer.startReplaceableGroup(1157296644)
			val textMessageChanged = composer.changed(selectedItem)
			var onTextMessageClick = composer.rememberedValue()
			// The callback is rebuilt only for an empty slot or when composer.changed reports a
			// different selectedItem. The state comes from the same remembered slot each pass, so
			// the stored callback is normally reused.
			if (textMessageChanged || onTextMessageClick === Composer.Empty)
			{
				onTextMessageClick = ComposableSingletonsTMORadioButtonKtClosure4x1x1(selectedItem)
				composer.updateRememberedValue(onTextMessageClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			val textMessageClick = onTextMessageClick as () -> Unit
			val scopeFlags = dirty and 14
			// Keeps only the scope's bits from dirty and adds a fixed 48; for example, an
			// unchanged scope (2) gives 50.
			val flags = scopeFlags or 48
			TMORadioButton(scope, "Text Message", textMessageSelected, textMessageClick, null, false, composer, flags, 24)
			val emailSelected = getSelectedItem(selectedItem) == 1
			composer.startReplaceableGroup(1157296644)
			val emailChanged = composer.changed(selectedItem)
			var onEmailClick = composer.rememberedValue()
			if (emailChanged || onEmailClick === Composer.Empty)
			{
				onEmailClick = ComposableSingletonsTMORadioButtonKtClosure4x2x1(selectedItem)
				composer.updateRememberedValue(onEmailClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			TMORadioButton(scope, "Email", emailSelected, onEmailClick as () -> Unit, "Your email should be in the format of x@x.com. This is the email address we will use to send you a verification code.", false, composer, scopeFlags or 24624, 16)
			val securityQuestionSelected = getSelectedItem(selectedItem) == 2
			composer.startReplaceableGroup(1157296644)
			val securityQuestionChanged = composer.changed(selectedItem)
			var onSecurityQuestionClick = composer.rememberedValue()
			if (securityQuestionChanged || onSecurityQuestionClick === Composer.Empty)
			{
				onSecurityQuestionClick = ComposableSingletonsTMORadioButtonKtClosure4x3x1(selectedItem)
				composer.updateRememberedValue(onSecurityQuestionClick)
			}
			composer.endReplaceableGroup()
			@Suppress("UNCHECKED_CAST")
			TMORadioButton(scope, "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?", securityQuestionSelected, onSecurityQuestionClick as () -> Unit, null, false, composer, flags, 24)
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
	 * Writes value with no range check; any value other than 0, 1 or 2 leaves every button
	 * unselected on the next pass.
	 */
	@JvmStatic
	internal fun setSelectedItem(state: MutableState<Int>, value: Int)
	{
		state.value = value
	}
}
