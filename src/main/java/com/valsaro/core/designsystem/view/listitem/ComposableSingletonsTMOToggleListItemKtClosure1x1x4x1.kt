package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

/**
 * Stores the toggled value in the fourth checked state.
 */
internal class ComposableSingletonsTMOToggleListItemKtClosure1x1x4x1(private val checkedState4Delegate: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state triggers recomposition, so the fourth toggle shows the new value.
        checkedState4Delegate.value = value
    }
}
