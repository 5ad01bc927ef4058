/*
 * Returns the width unchanged, so entering content starts off the right edge.
 */
package com.valsaro.giffen.ui.nav

internal object EnterSlideFromRightLambda : (Int) -> Int {

    override fun invoke(p1: Int) = p1
}
