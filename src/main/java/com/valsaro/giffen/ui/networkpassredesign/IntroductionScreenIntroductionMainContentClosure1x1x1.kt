/*
 * Centres a composable in the parent and stretches it from the parent's top to the top of the
 * given CTA reference.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IntroductionScreenIntroductionMainContentClosure1x1x1(
  private val onEligibleStepCTA: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.centerHorizontallyTo(scope.parent)
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(onEligibleStepCTA.top)
    // Stretches the height across the linked span rather than wrapping the content.
    scope.height = Dimension.fillToConstraints
  }
}
