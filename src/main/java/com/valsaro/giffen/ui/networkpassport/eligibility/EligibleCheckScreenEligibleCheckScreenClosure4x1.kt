/*
 * Suspending callback that hides the captured bottom sheet. It ignores its scope argument and
 * suspends while the sheet animates closed.
 */
package com.valsaro.giffen.ui.networkpassport.eligibility

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class EligibleCheckScreenEligibleCheckScreenClosure4x1(private val bottomSheetState: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = bottomSheetState.hide()
}
