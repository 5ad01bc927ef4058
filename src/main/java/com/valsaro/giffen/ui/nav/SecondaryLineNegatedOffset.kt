/*
 * Negates the full width, so a width of 1080 gives an offset of -1080.
 */
package com.valsaro.giffen.ui.nav

internal object SecondaryLineNegatedOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
