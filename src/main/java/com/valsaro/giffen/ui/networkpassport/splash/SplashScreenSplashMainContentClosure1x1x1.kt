/*
 * Constrains a layout child to sit horizontally centered between the parent's top and the top of
 * the given reference.
 */
package com.valsaro.giffen.ui.networkpassport.splash

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * SplashScreenSplashMainContentClosure1x1x1 constrains view above ConstrainedLayoutReference
 *
 * @param onEligibleStepCTA reference the view's bottom is linked to
 */
internal class SplashScreenSplashMainContentClosure1x1x1(
    private val onEligibleStepCTA: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            centerHorizontallyTo(parent)
            top.linkTo(parent.top)
            bottom.linkTo(onEligibleStepCTA.top)
            // fillToConstraints sets the height to exactly the gap from the parent top to the
            // reference's top, instead of wrapping content.
            this.height = Dimension.fillToConstraints
        }
    }
}
