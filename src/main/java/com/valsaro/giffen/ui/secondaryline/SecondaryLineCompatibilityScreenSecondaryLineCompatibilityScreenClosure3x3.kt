package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope

// Centers horizontally and pins to the bottom of the parent.
internal object SecondaryLineCompatibilityScreenSecondaryLineCompatibilityScreenClosure3x3 : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            // No top constraint is set, so this element keeps its own height and stays anchored to
            // the bottom edge.
            bottom.linkTo(parent.bottom)
        }
    }
}
