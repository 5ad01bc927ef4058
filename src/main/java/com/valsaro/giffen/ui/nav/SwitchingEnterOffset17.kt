/*
 * Returns the width unchanged, a full-width offset to the right.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingEnterOffset17 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = fullWidth
}
