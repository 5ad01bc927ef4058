/*
 * Defines an empty composable lambda that emits nothing.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.runtime.Composable

/**
 * It fills a composable slot that should stay blank.
 */
internal val ComposableSingletonsTopBarKtClosure4: @Composable () -> Unit = {
}
