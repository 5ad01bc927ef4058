/*
 * Returns the width unchanged; width 1080 makes Closure79's slide start at x = 1080.
 */
package com.valsaro.giffen.ui.nav

object SwitchingEnter79Offset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int = fullWidth
}
