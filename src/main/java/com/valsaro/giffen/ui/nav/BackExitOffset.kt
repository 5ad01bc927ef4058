/*
 * Negates the width, e.g. 720 becomes -720, a target left of the screen.
 */
package com.valsaro.giffen.ui.nav

internal object BackExitOffset : (Int) -> Int {
    override operator fun invoke(fullWidth: Int) = -fullWidth
}
