/*
 * Stateless singleton lambda for a semantics block that leaves its receiver unchanged, adding no
 * semantics of its own.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ComparePerformanceCardsViewCompareSpeedContentClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // no semantics properties are set
    }
}
