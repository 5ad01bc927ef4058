package com.valsaro.giffen.ui.networkpassport.complete

/**
 * The action for network pass scorecard survey.
 */
class CompleteScreenCompleteScreenOnSurveyActionClosure2x1(private val completeViewModel: CompleteViewModel) : () -> Unit {
    /**
     * The URL comes from the view model, so this closure holds no link of its own.
     */
    override fun invoke() {
        completeViewModel.onScorecardSurveyAction()
    }
}
