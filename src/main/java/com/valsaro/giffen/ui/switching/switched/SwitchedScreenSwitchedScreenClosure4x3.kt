/*
 * Constraint block that pins an element to the parent's bottom edge and centers it horizontally.
 */
package com.valsaro.giffen.ui.switching.switched

import androidx.constraintlayout.compose.ConstrainScope

internal object SwitchedScreenSwitchedScreenClosure4x3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Only the bottom is linked, so the height stays at its default.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
