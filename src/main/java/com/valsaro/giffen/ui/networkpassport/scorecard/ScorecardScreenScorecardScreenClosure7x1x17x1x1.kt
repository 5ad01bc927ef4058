/*
 * Returns a click handler that only forwards to the view model's speed test action.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

internal fun ScorecardScreenScorecardScreenClosure7x1x17x1x1(scorecardViewModel: ScorecardViewModel): () -> Unit = {
    scorecardViewModel.testSpeedClickAction()
}
