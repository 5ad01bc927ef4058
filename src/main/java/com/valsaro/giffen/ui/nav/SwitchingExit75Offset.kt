/*
 * Negates the width; width 1080 makes Closure75 slide content out to x = -1080.
 */
package com.valsaro.giffen.ui.nav

object SwitchingExit75Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = -fullWidth
}
