/*
 * Positions a layout element by stretching it vertically from the parent's top edge down to the
 * top of verifyBtn, centered horizontally.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SecondaryLineSetupScreenSecondaryLineSetupScreenClosure3x1x1(private val verifyBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(verifyBtn.top)
            // With both vertical edges linked, fillToConstraints makes the height equal to the
            // whole gap between those two anchors.
            height = Dimension.fillToConstraints
        }
    }
}
