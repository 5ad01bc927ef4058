/*
 * Negates the width, so the offset is one full width leftward.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingExitOffset13 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
