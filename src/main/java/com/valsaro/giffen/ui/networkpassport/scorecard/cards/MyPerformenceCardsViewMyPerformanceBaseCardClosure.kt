/*
 * Provides one shared action that takes no arguments and does nothing when invoked.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

/** No-op action. */
internal object MyPerformenceCardsViewMyPerformanceBaseCardClosure : Function0<Unit> {
    override fun invoke() {}
}
