/*
 * Constraint block that centers an element horizontally and fills the vertical space between the
 * bottom of progressBarLayout and the parent's bottom.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AutoPayLandingScreenAutoPayLandingViewClosure1x2x1(
    private val progressBarLayout: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(
                parent
            )
            top.linkTo(
                progressBarLayout.bottom,
                0.dp,
                0.dp
            )
            bottom.linkTo(
                parent.bottom,
                0.dp,
                0.dp
            )
            // Without fillToConstraints the height would wrap its content, and the element would
            // sit centered between the two links instead of spanning them.
            height = Dimension.fillToConstraints
        }
    }
}
