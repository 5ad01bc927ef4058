/*
 * Constraint block that centers its element horizontally. It links the top to the parent's top and
 * the bottom to the top of the given compatibility-check layout.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class WelcomeScreenWelcomeContentClosure1x1x1x1(private val compatibilityCheckBottomLayout: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) = constraintsScope.run {
        centerHorizontallyTo(parent)
        top.linkTo(parent.top)
        bottom.linkTo(compatibilityCheckBottomLayout.top)
        // fillToConstraints makes the height span the space between those two links.
        height =
            Dimension.fillToConstraints
    }
}
