/*
 * Returns the width unchanged, so SwitchingNestedGraphSwitchingClosure77 slides content out to the
 * right.
 */
package com.valsaro.giffen.ui.nav

object SwitchingExit77Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
