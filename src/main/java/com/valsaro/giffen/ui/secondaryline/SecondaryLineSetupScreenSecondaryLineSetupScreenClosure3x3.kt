/*
 * Pins a layout element to the parent's bottom edge, centered horizontally. It captures no values,
 * so a single shared object serves every use.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope

internal object SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x3 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom)
        }
    }
}
