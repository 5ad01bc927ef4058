/*
 * Negates the width, so SwitchingNestedGraphSwitchingClosure80 slides content out to the left.
 */
package com.valsaro.giffen.ui.nav

object SwitchingExit80Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = -fullWidth
}
