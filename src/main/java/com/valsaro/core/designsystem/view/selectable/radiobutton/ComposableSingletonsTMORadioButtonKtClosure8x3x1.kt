/*
 * Click callback that holds a selection state and, on each call, passes that same state and index
 * 2 to Closure8.setSelectedItem.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsTMORadioButtonKtClosure8x3x1(internal val selectedItem: MutableState<Int>) : Lambda<Unit>(0), Function0<Unit>
{
	
	override fun invoke()
	{
		ComposableSingletonsTMORadioButtonKtClosure8.setSelectedItem(selectedItem, 2)
	}
}
