/*
 * Delegates this two-string function to validateZipCode, returning its nullable string result.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import com.valsaro.giffen.util.validateZipCode

internal object ScorecardViewModelScorecardStateClosure4 : (String, String) -> String? by ::validateZipCode
