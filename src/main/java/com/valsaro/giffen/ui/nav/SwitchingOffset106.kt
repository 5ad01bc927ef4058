/*
 * Returns the negated offset, so a width of 720 becomes -720.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset106 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = -offset
}
