/*
 * Returns the given offset unchanged, so a width of 1080 stays 1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset10 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = offset
}
