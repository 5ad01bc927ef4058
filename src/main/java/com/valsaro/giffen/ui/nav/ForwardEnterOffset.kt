/*
 * Returns the width unchanged, e.g. 1080, so entry starts offscreen right.
 */
package com.valsaro.giffen.ui.nav

internal object ForwardEnterOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int) = fullWidth
}
