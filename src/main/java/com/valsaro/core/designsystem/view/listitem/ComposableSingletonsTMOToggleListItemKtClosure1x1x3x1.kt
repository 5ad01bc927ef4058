package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.MutableState

/**
 * Stores the toggled value in the third checked state.
 */
internal class ComposableSingletonsTMOToggleListItemKtClosure1x1x3x1(private val checkedState3Delegate: MutableState<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Writing the state triggers recomposition, so the third toggle shows the new value.
        checkedState3Delegate.value = value
    }
}
