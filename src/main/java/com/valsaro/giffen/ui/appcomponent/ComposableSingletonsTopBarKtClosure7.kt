/*
 * Defines a second empty composable lambda that draws nothing.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.runtime.Composable

/**
 * Calling it adds no UI to the composition.
 */
internal val ComposableSingletonsTopBarKtClosure7: @Composable () -> Unit = {
}
