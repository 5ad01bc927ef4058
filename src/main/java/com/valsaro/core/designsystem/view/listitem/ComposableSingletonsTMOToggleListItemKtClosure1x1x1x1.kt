package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

/**
 * Stores the toggled value in the first checked state.
 */
internal class ComposableSingletonsTMOToggleListItemKtClosure1x1x1x1(private val checkedState1Delegate: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state triggers recomposition, so the first toggle shows the new value.
        checkedState1Delegate.value = value
    }
}
