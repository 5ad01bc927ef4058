/*
 * Returns the width unchanged, so exiting content slides off to the right.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportExitSlideC : (Int) -> Int {
    override fun invoke(offset: Int) = offset
}
