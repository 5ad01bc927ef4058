/*
 * Returns the width negated, so entering content starts off the left edge.
 */
package com.valsaro.giffen.ui.nav

internal object EnterSlideFromLeftLambda : (Int) -> Int {

    override fun invoke(p1: Int) = -p1
}
