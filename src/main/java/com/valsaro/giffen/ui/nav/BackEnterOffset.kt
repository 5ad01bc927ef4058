/*
 * Negates the given width, e.g. 1080 becomes -1080, offscreen left.
 */
package com.valsaro.giffen.ui.nav

internal object BackEnterOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int) = -fullWidth
}
