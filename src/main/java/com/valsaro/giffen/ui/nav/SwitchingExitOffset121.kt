/*
 * Maps a width to its negation, a full-width move leftward.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingExitOffset121 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
