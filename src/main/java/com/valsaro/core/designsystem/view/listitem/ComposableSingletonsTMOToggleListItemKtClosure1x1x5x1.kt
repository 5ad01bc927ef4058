package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

/**
 * Stores the toggled value in the fifth checked state.
 */
internal class ComposableSingletonsTMOToggleListItemKtClosure1x1x5x1(private val checkedState5Delegate: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state triggers recomposition, so the fifth toggle shows the new value.
        checkedState5Delegate.value = value
    }
}
