/*
 * Returns minus the width, so a width of 1080 starts the slide at -1080.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportEnterSlideC : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
