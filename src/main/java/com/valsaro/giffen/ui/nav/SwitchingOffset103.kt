/*
 * Returns the given offset unchanged, so a width of 720 stays 720.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset103 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = offset
}
