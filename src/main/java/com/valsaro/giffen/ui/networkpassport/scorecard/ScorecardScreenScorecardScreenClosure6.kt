/*
 * Returns each Int index unchanged, an identity function over Int.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

internal object ScorecardScreenScorecardScreenClosure6 : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
