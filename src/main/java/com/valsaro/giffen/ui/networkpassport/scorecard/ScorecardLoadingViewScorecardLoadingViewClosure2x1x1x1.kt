/*
 * A shared semantics lambda that sets no properties on the receiver it is given.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/* Empty semantics block */
internal object ScorecardLoadingViewScorecardLoadingViewClosure2x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
