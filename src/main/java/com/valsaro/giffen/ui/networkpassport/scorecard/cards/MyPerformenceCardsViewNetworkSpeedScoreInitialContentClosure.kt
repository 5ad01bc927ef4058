/*
 * Provides one reusable semantics block with an empty body, for callers that need a semantics
 * lambda but no extra properties.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** No additional semantics */
internal object MyPerformenceCardsViewNetworkSpeedScoreInitialContentClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Nothing is set here, so any semantics come only from other modifiers on the element.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
