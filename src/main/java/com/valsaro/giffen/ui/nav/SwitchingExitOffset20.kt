/*
 * Returns the width as an end offset, so Closure20 moves content past the right edge.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingExitOffset20 : Function1<Int, Int> {
    override fun invoke(size: Int): Int {
        return size
    }
}
