/*
 * Slide-out offset that moves content left by its full width, fully offscreen.
 */
package com.valsaro.giffen.ui.nav

internal object SlideOutToLeftOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
