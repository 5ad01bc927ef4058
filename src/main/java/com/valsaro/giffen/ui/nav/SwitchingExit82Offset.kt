/*
 * Returns the width unchanged, so SwitchingNestedGraphSwitchingClosure82 slides content out to the
 * right.
 */
package com.valsaro.giffen.ui.nav

object SwitchingExit82Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
