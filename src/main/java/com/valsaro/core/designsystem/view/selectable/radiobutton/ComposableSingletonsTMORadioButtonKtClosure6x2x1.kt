/*
 * Click callback that holds the shared selection state and, on each call, stores 1 through
 * Closure6.setSelectedItem, which selects Email.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ComposableSingletonsTMORadioButtonKtClosure6x2x1(internal val selectedItem: MutableState<Int>) : Lambda<Unit>(0), Function0<Unit>
{
	
	override fun invoke()
	{
		ComposableSingletonsTMORadioButtonKtClosure6.setSelectedItem(selectedItem, 1)
	}
}
