/*
 * Negates the width, so a slide-in starts one full width to the left.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportEnterSlideB : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
