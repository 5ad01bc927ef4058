package com.valsaro.giffen.ui.secondaryline

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * A constraint block that lets the content occupy the space between the top of the parent and
 * [getStartedCta], centered horizontally and filling that height.
 */
internal class SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x1x1(
    private val getStartedCta: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Runs inside the constrain block, so parent refers to the enclosing ConstraintLayout.
     */
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        top.linkTo(parent.top)
        bottom.linkTo(getStartedCta.top)
        // Both vertical links are needed for fillToConstraints to take effect; without the bottom
        // link to getStartedCta the height has no lower bound and the content could overlap the
        // button.
        height = Dimension.fillToConstraints
    }
}
