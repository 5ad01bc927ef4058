/*
 * Click handler that sets the shared bottom-sheet flag to true, so any composable that reads it
 * recomposes.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.compose.runtime.MutableState

class WelcomeScreenWelcomeContentClosure1x1x2x1x1(private val showCompatibilityBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showCompatibilityBottomSheet.value = true }
}
