/*
 * Negates the width as a start offset, and Closure29 uses it to enter from the left edge.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingEnterOffset29 : Function1<Int, Int> {
    override fun invoke(size: Int): Int {
        return -size
    }
}
