/*
 * Returns the full width unchanged, for use as a horizontal slide offset.
 */
package com.valsaro.giffen.ui.nav

internal object SecondaryLineIdentityOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}
