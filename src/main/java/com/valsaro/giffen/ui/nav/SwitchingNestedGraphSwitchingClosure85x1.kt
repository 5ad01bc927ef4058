/*
 * Returns the width unchanged, which is a positive offset of one full width.
 */
package com.valsaro.giffen.ui.nav

object SwitchingNestedGraphSwitchingClosure85x1 : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
