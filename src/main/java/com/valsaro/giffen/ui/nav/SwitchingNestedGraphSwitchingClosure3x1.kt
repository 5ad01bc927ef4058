/*
 * Negates the given width, giving an offset one full width to the left, so 1080 becomes -1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingNestedGraphSwitchingClosure3x1 : Function1<Int, Int> {
    override fun invoke(size: Int): Int {
        return -size
    }
}
