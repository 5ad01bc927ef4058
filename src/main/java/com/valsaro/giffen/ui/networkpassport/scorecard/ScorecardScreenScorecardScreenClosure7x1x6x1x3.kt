/*
 * A function object that calls analyticsBusinessCustomerClick on its stored receiver.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import kotlin.Unit

/** Bound reference to [ScorecardViewModel.analyticsBusinessCustomerClick]. */
internal class ScorecardScreenScorecardScreenClosure7x1x6x1x3(private val receiver: Any?) : Function0<Unit> {
    /**
     * The cast throws if the receiver is null or is not a ScorecardViewModel.
     */
    override fun invoke() {
        (this.receiver as ScorecardViewModel).analyticsBusinessCustomerClick()
    }
}
