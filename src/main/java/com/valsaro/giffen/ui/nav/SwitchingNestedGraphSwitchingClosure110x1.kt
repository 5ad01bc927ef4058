/*
 * Returns its integer input unchanged, so 1080 gives 1080.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingNestedGraphSwitchingClosure110x1 : Function1<Int, Int> {
    override fun invoke(offset: Int): Int = offset
}
