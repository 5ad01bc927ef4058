/*
 * Returns the width negated, so exiting content slides out past the left edge.
 */
package com.valsaro.giffen.ui.nav

internal object ExitSlideToLeftLambda : (Int) -> Int {

    override fun invoke(p1: Int) = -p1
}
