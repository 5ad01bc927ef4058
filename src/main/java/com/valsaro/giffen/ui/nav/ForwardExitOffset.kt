/*
 * Returns the width unchanged, so exiting content moves toward the right.
 */
package com.valsaro.giffen.ui.nav

internal object ForwardExitOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int) = fullWidth
}
