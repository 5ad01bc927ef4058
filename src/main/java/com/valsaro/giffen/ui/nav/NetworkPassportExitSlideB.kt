/*
 * Negates the width like ExitSlideA, so the exit ends one full width to the left.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportExitSlideB : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
