/*
 * Returns the width unchanged, so a 1080-pixel width gives exit target 1080.
 */
package com.valsaro.giffen.ui.nav

internal object ExitOffset19 : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
