/*
 * Runs the consent request as a suspend block and passes its outcome to the caller's callbacks and
 * the two UI flags.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Records consent, reports any error message, and clears the loading flag only after a normal completion.
internal class QuararaTermsContentQuararaTermsContentClosure3x1(
    private val vm: QuararaTermsViewModel,
    private val onAccept: () -> Unit,
    private val onError: (errorMessage: String) -> Unit,
    private val isAccepting: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            vm.acceptTerms()
            // acceptTerms reports failure through xecmErrorMessage instead of throwing, so an
            // empty message means consent was recorded.
            if (vm.xecmErrorMessage.isEmpty()) {
                onAccept()
            }
        } finally {
            // The finally block also runs on cancellation, so the accepting flag is cleared in
            // that case too.
            isAccepting.value = false
            if (vm.xecmErrorMessage.isNotEmpty()) {
                onError(vm.xecmErrorMessage)
            }
        }
        isLoading.value = false
    }
}
