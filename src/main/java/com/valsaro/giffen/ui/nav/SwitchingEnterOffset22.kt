/*
 * Works like SwitchingEnterOffset2: it returns the width unchanged, and Closure22 uses it to slide
 * in from the right.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingEnterOffset22 : Function1<Int, Int> {
    override fun invoke(size: Int): Int {
        return size
    }
}
