/*
 * Slide-out offset that moves content right by its full width, fully offscreen.
 */
package com.valsaro.giffen.ui.nav

internal object SlideOutToRightOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int) = fullWidth
}
