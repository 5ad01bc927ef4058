/*
 * Returns minus the width, so exiting content slides off to the left.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportExitSlideA : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
