/*
 * Forwards the view model's loading flag and full-screen error state to the caller's callbacks,
 * re-sending each whenever its effect key changes.
 */
package com.valsaro.giffen.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

@Composable
fun HomeScreen(viewModel: HomeViewModel, onLoading: (Boolean) -> Unit, onFullScreenError: (fullScreenErrorState: FullScreenErrorState?) -> Unit) {
    viewModel.let { viewModel ->
        LaunchedEffect(viewModel.onLoading) {
            onLoading(viewModel.onLoading)
        }
        // Keyed on onShow alone, so other changes to the error state don't re-send it.
        LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
            onFullScreenError(viewModel.fullScreenErrorState)
        }
    }
}
