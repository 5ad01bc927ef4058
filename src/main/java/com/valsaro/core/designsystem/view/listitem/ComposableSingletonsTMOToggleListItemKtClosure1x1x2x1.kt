package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

/**
 * Stores the toggled value in the second checked state.
 */
internal class ComposableSingletonsTMOToggleListItemKtClosure1x1x2x1(private val checkedState2Delegate: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state triggers recomposition, so the second toggle shows the new value.
        checkedState2Delegate.value = value
    }
}
