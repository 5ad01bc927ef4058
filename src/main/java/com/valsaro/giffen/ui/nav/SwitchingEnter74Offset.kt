/*
 * Returns the width unchanged, so SwitchingNestedGraphSwitchingClosure74 slides content in from
 * the right.
 */
package com.valsaro.giffen.ui.nav

object SwitchingEnter74Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
