/*
 * Passes the given offset through as it is, so 1080 gives 1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingOffset100 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = offset
}
