/*
 * Returns the width unchanged, so exiting content slides out past the right edge.
 */
package com.valsaro.giffen.ui.nav

internal object ExitSlideToRightLambda : (Int) -> Int {

    override fun invoke(p1: Int) = p1
}
