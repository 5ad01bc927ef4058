/*
 * Negates the width, so a 1080-pixel width gives offset -1080, the left edge.
 */
package com.valsaro.giffen.ui.nav

internal object EnterOffset13 : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
