/*
 * Maps a width to its negation, one full width leftward.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingEnterOffset122 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
