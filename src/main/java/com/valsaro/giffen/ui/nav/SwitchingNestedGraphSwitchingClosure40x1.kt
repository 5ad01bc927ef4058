/*
 * Returns its Int argument unchanged, so an input of 1080 yields 1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingNestedGraphSwitchingClosure40x1 : (@JvmSuppressWildcards (Int) -> Int) {
    override fun invoke(p1: Int): Int {
        return (p1)
    }
}
