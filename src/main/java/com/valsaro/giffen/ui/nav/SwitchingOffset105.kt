/*
 * Passes the given offset through as it is, so 720 gives 720.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset105 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = offset
}
