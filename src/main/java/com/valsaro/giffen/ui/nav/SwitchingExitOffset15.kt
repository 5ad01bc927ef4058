/*
 * Passes the width through, one full width to the right.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingExitOffset15 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = fullWidth
}
