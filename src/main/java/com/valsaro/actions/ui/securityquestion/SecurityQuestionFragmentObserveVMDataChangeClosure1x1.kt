/*
 * Mirrors the view model state flow onto the screen until the collecting coroutine ends. A loading
 * state shows the progress indicator. A state carrying an actions result hides the indicator,
 * hands the result to the callback and removes the fragment. Any other state hides the indicator
 * and reports its dialog data, if there is any.
 */
package com.valsaro.actions.ui.securityquestion

import androidx.fragment.app.commit
import kotlinx.coroutines.CoroutineScope

internal class SecurityQuestionFragmentObserveVMDataChangeClosure1x1(
    private val fragment: SecurityQuestionFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state.collect {
            // Loading is tested first, so a state that is still loading shows progress even when
            // it already holds a result.
            when {
                it.isLoading -> {
                    fragment.binding.progress.visible()
                }
                it.actionsResult != null -> {
                    fragment.binding.progress.gone()
                    fragment.callback.onFinished(it.actionsResult)
                    // The fragment removes itself only after the callback has received the result.
                    fragment.parentFragmentManager.commit { remove(fragment) }
                }
                else -> {
                    fragment.binding.progress.gone()
                    if (it.dialogData != null) {
                        fragment.callback.onError(it.dialogData)
                    }
                }
            }
        }
    }
}
