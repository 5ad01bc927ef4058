/*
 * Negates the width as an end offset, and Closure28 uses it to exit past the left edge.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingExitOffset28 : Function1<Int, Int> {
    override fun invoke(size: Int): Int {
        return -size
    }
}
