/*
 * Returns the negated offset, so a width of 1080 becomes -1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset101 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = -offset
}
