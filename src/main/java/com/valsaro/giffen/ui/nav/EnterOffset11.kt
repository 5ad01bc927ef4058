/*
 * Returns the width unchanged, so a 1080-pixel width gives offset 1080.
 */
package com.valsaro.giffen.ui.nav

internal object EnterOffset11 : (Int) -> Int {
    override operator fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
