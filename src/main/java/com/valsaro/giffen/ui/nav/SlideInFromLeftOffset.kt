/*
 * Offset for sliding content in from the left: minus its full width.
 */
package com.valsaro.giffen.ui.nav

internal object SlideInFromLeftOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
