/*
 * Singleton semantics lambda that marks its node invisible to accessibility services, so screen
 * readers skip the attached content.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object ComparePerformanceCardsViewCompareAvailabilityContentClosure2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Compose UI marks invisibleToUser as experimental, so this opt-in is needed for the call to
     * compile.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
