/*
 * Pins a composable to the parent's bottom edge and centres it horizontally; its top and height
 * are left unconstrained.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.constraintlayout.compose.ConstrainScope

internal object IntroductionScreenIntroductionMainContentClosure1x3 : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.centerHorizontallyTo(scope.parent)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
