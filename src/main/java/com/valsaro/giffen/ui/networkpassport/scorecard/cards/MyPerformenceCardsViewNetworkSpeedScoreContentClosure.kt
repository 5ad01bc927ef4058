/*
 * Provides one reusable semantics block that adds no properties, so it can be passed wherever a
 * semantics lambda is required.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Default semantics */
internal object MyPerformenceCardsViewNetworkSpeedScoreContentClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The body is empty, so this block adds no semantics properties.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
