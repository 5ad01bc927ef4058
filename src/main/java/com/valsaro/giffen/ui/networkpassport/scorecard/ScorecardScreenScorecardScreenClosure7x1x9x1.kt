package com.valsaro.giffen.ui.networkpassport.scorecard

/**
 * Handles zip code value changes and notifies the ScorecardViewModel.
 */
class ScorecardScreenScorecardScreenClosure7x1x9x1(
    private val scorecardViewModel: ScorecardViewModel
) : (String) -> Unit {

    /**
     * Passes each zip code edit straight to the view model, with no filtering or validation.
     */
    override fun invoke(zipCode: String) {
        scorecardViewModel.onZipCodeValueChange(zipCode)
    }
}
