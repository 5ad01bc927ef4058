/*
 * Negates the width, so a 1080-pixel width gives exit target -1080, leftward.
 */
package com.valsaro.giffen.ui.nav

internal object ExitOffset12 : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
