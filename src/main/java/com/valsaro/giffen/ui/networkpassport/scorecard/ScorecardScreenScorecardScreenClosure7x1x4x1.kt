/*
 * Adapts the view model's zip-code change handler to a plain string callback, forwarding each
 * value unchanged.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

internal class ScorecardScreenScorecardScreenClosure7x1x4x1(private val receiver: ScorecardViewModel) :
    (String) -> Unit {
    override fun invoke(zipCode: String) {
        receiver.onZipCodeValueChange(zipCode)
    }
}
